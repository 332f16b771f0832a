/*
 * Opens this app's store listing through a market: URI built from launcher.packageName, then
 * dismisses the dialog.
 */
package app.quran.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class RateListener implements View.OnClickListener {
    public final AppLauncher launcher;
    public final Dialog dialog;

    public RateListener(SettingsFragment host, AppLauncher launcher, Dialog dialog) {
        this.launcher = launcher;
this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Only ActivityNotFoundException is caught. The https retry is not wrapped in a try, and
        // dismiss runs after whichever launch succeeds.
        try {
            launcher.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + launcher.packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app installed, open the store page in a browser
            launcher.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + launcher.packageName)));
        }
        dialog.dismiss();
    }
}
