/*
 * Shares the app's store-page link as plain text through the system chooser, then dismisses the
 * dialog.
 */
package app.quran.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class ShareListener implements View.OnClickListener {
    public final AppLauncher launcher;
    public final Dialog dialog;

    public ShareListener(SettingsFragment host, AppLauncher launcher, Dialog dialog) {
        this.launcher = launcher;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or launching the chooser becomes a short "error" toast, so
        // the dismiss below runs after either outcome.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is the https store address with launcher.packageName appended.
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + launcher.packageName);
            launcher.context.startActivity(Intent.createChooser(intent,
                    "\u0627\u062e\u062a\u0631 \u0627\u062d\u062f\u0649 \u062a\u0637\u0628\u064a\u0642\u0627\u062a \u0644\u0644\u0645\u0634\u0627\u0631\u0643\u0629 \u0645\u0646 \u062e\u0644\u0627\u0644\u0647\u0627"));
        } catch (Exception e) {
            Toast.makeText(launcher.context, "error", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
