/*
 * Click handler for one choice in the host's background dialog. It records index 5 in the host's
 * imageIndex, shows the host's image view with drawable bg5 while hiding its colour view, and
 * closes the dialog.
 */
package app.quran.ui;

import android.app.Dialog;
import android.view.View;

import com.superwyi.quranalkarem.R;

/**
 * Selects background image 5: it shows the image view, hides the colour view and closes the
 * dialog.
 */
public class ThemeBg5Listener implements View.OnClickListener {

    public final SettingsFragment host;
    public final Dialog dialog;

    public ThemeBg5Listener(SettingsFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        host.imageIndex = 5;

        host.bgImage.setVisibility(View.VISIBLE);
        host.bgColorView.setVisibility(View.GONE);
        host.bgImage.setImageResource(R.drawable.bg5);
        dialog.dismiss();
    }
}
