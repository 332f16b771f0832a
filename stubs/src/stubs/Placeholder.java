// Part of the ad stand-ins in stubs/: the plain placeholder that a filled ad shows.
package stubs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    /** A blue box with the word for "ad" in white. */
    public static TextView view(Context context) {
        TextView placeholder = new TextView(context);
        placeholder.setText("إعلان");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(21, 101, 192));
        return placeholder;
    }

    /** Shows a full-screen placeholder; a tap or Back closes it and runs onClose. */
    public static Dialog fullScreen(Context context, Runnable onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = view(context);
        placeholder.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
