package app.quran.ui;

import android.app.Dialog;
import android.view.View;

import com.superwyi.quranalkarem.R;

/**
 * Selects background image 5: it shows the image view, hides the colour view and closes the
 * dialog.
 */
public class PromptDismissListener implements View.OnClickListener {

    public final SettingsFragment promptScreen;
    public final Dialog dialog;

    public PromptDismissListener(SettingsFragment promptScreen, Dialog dialog) {
        this.promptScreen = promptScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        promptScreen.imageIndex = 5;

        promptScreen.bgImage.setVisibility(View.VISIBLE);
        promptScreen.bgColorView.setVisibility(View.GONE);
        promptScreen.bgImage.setImageResource(R.drawable.bg5);
        dialog.dismiss();
    }
}
