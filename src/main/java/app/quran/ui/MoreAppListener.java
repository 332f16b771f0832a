/*
 * Click handler that reads the dev_id string and builds a publisher search from it, as a
 * store-scheme address and as a web address. It passes both to AppLauncher.openStore, which
 * prefers the store app, then dismisses the dialog.
 */
package app.quran.ui;

import android.app.Dialog;
import android.view.View;

import com.superwyi.quranalkarem.R;

/**
 * Lists the developer's other apps in the store, then closes the dialog.
 */
public class MoreAppListener implements View.OnClickListener {
    public final AppLauncher launcher;
    public final Dialog dialog;

    public MoreAppListener(SettingsFragment host, AppLauncher launcher, Dialog dialog) {
        this.launcher = launcher;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String dev = launcher.context.getString(R.string.dev_id);
        launcher.openStore("market://search?q=pub:" + dev, "https://play.google.com/store/search?q=pub:" + dev);
        dialog.dismiss();
    }
}
