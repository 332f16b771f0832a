/*
 * Click handler for the About dialog's developer button. It reads the dev_id string, builds the
 * store-scheme and web addresses of the developer page from it, passes both to
 * AppLauncher.openStore and then dismisses the dialog.
 */
package app.quran.ui;

import android.app.Dialog;
import android.view.View;

import com.superwyi.quranalkarem.R;

/**
 * Opens the developer's page in the store, then closes the dialog.
 */
public class DevAppListener implements View.OnClickListener {
    public final AppLauncher launcher;
    public final Dialog dialog;

    public DevAppListener(SettingsFragment host, AppLauncher launcher, Dialog dialog) {
        this.launcher = launcher;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String dev = launcher.context.getString(R.string.dev_id);
        launcher.openStore("market://dev?id=" + dev, "https://play.google.com/store/apps/dev?id=" + dev);
        dialog.dismiss();
    }
}
