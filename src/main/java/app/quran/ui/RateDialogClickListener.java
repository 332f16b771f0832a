/*
 * Handles a click in the rate dialog. If the settings say the app has not been rated, it closes
 * the activity and sets rateState2 to true. Otherwise it only dismisses the dialog.
 */
package app.quran.ui;

import android.app.Dialog;
import android.view.View;

import com.superwyi.quranalkarem.MainActivity;

public class RateDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public RateDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        if (!activity.settings.isRated()) {
            activity.finish();
            // finish() does not end this method, so the flag is still written after the activity
            // is asked to close.
            activity.settings.prefs.edit().putBoolean("rateState2", true).apply();
        } else {
            dialog.dismiss();
        }
    }
}
