package app.ui.widget.design;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;

import java.util.List;

public final class CaptionUtils {
    private CaptionUtils() {
    }

    /**
     * True from font scale 1.3 up, where the captions take the fixed "font_1_3" paddings.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3F;
    }

    public static void playTogether(AnimatorSet animatorSet, List<Animator> animators) {
        animatorSet.playTogether(animators);
    }
}
