/*
 * Saves the reading position as a "sura@ayah" string under ayaPos and notifies the activity. It
 * then updates the page highlight with backAy and blink, shows a toast naming the sura and
 * refreshes the activity's views.
 */
package app.quran.ui;

import android.widget.Toast;

import com.superwyi.quranalkarem.MainActivity;
import com.superwyi.quranalkarem.R;

public class SavePositionTask implements Runnable {
    public final MainActivity activity;
    public final int sura;
    public final int ayah;

@Override
public void run() {
    // For example, sura 2 and ayah 255 are stored as the string 2@255.
    activity.settings.prefs.edit().putString("ayaPos", sura + "@" + ayah).apply();
    activity.onPositionSaved();
    activity.webView.loadUrl("javascript:backAy(" + ayah + ",'" + activity.settings.getFontColor() + "')");
    // The toast's sura name comes from activity.currentSura, used as a direct index into the
    // sor_name array.
    String[] suraNames = activity.context.getResources().getStringArray(R.array.sor_name);
    Toast.makeText(activity.context,
        "تم حفظ سورة " + suraNames[activity.currentSura] + "عند هذه الاية",
        Toast.LENGTH_SHORT).show();
    activity.webView.loadUrl("javascript:blink(" + ayah + ")");
    activity.refreshViews();
}
    public SavePositionTask(MainActivity activity, int sura, int ayah) {
        this.activity = activity;
        this.sura = sura;
        this.ayah = ayah;
    }
}
