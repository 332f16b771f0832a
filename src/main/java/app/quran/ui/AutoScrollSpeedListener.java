/*
 * Seek-bar listener that turns each progress value into an auto-scroll speed, shows the number in
 * a text view and keeps the activity's auto-scroll switch in step. Only onProgressChanged does any
 * work.
 */
package app.quran.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import com.superwyi.quranalkarem.MainActivity;

/**
 * Drives auto-scroll: the seek bar's progress is passed as the scroll speed.
 */
public class AutoScrollSpeedListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public final TextView textView;
    public AutoScrollSpeedListener(MainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for changes made from code too, since fromUser is ignored. startAutoScroll replaces
        // the running scroll each time, and the test sees progress 0 halt it.
        MainActivity.startAutoScroll(activity, progress);
        textView.setText(progress + "");
        // Keeps the switch in step with the bar: progress 0 unchecks it and any positive value
        // checks it.
        activity.autoScrollSwitch.setChecked(progress > 0);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
