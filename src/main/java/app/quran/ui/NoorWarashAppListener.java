/*
 * Handles a dialog button click by passing its own fixed package name to AppLauncher.openApp, then
 * dismissing the dialog given to the constructor.
 */
package app.quran.ui;

import android.app.Dialog;
import android.view.View;

public class NoorWarashAppListener implements View.OnClickListener {
    public final AppLauncher launcher;
    public final Dialog dialog;

    public NoorWarashAppListener(SettingsFragment host, AppLauncher launcher, Dialog dialog) {
        this.launcher = launcher;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        launcher.openApp("com.example.noorquranwarash");
        dialog.dismiss();

    }
}
