/*
 * Static helper with a private constructor. It compares the configuration's font scale with 1.3,
 * so 1.3 itself counts as large and 1.2 does not.
 */
package app.ui.widget.design;

import android.content.Context;

public final class CaptionUtils {
    private CaptionUtils() {
    }

    /**
     * True from font scale 1.3 up, where the captions take the fixed "font_1_3" paddings.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }
}
