/*
 * Turns the reader's automatic scrolling on or off when the switch changes, taking the scroll
 * speed from the speed seek bar.
 */
package app.quran.ui;

import android.widget.CompoundButton;

import com.superwyi.quranalkarem.MainActivity;

public class AutoScrollSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public AutoScrollSwitchListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // At progress zero the scroll would start at speed zero, so turning the switch on uses
            // speed 1 and moves the bar to 1 to match.
            if (activity.speedSeekBar.getProgress() == 0) {
                MainActivity.startAutoScroll(activity, 1);
                activity.speedSeekBar.setProgress(1);
            } else {
                MainActivity.startAutoScroll(activity, activity.speedSeekBar.getProgress());
            }
        } else {
            // Removing every pending callback and message on the handler stops the self-reposting
            // scroll task.
            activity.scrollHandler.removeCallbacksAndMessages(null);
        }
    }
}
