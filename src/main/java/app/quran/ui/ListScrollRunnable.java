/*
 * Selects the list row for the activity's current surah, which counts from 1, so surah 2 is row 1;
 * a null list is skipped.
 */
package app.quran.ui;

import android.widget.ListView;

import com.superwyi.quranalkarem.MainActivity;

public class ListScrollRunnable implements Runnable {
    public final MainActivity activity;
    public final ListView list;

    public ListScrollRunnable(MainActivity activity, ListView list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        if (list != null) {
            list.clearFocus();
            list.requestFocusFromTouch();
            list.setSelection(activity.currentSurah - 1);
        }
    }
}
