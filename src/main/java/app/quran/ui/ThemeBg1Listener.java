/*
 * Selects background image 1. It records imageIndex 1 on the host, shows bgImage with drawable bg1
 * and hides bgColorView, then closes the dialog.
 */
package app.quran.ui;

import android.app.Dialog;
import android.view.View;

import com.superwyi.quranalkarem.R;

public class ThemeBg1Listener implements View.OnClickListener {
    public final SettingsFragment host;
    public final Dialog dialog;

    public ThemeBg1Listener(SettingsFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        host.imageIndex = 1;
        host.bgImage.setVisibility(View.VISIBLE);
        // Hiding the color view keeps only the image layer visible.
        host.bgColorView.setVisibility(View.GONE);
        host.bgImage.setImageResource(R.drawable.bg1);
        dialog.dismiss();
    }
}
