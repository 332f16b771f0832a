/*
 * Passes each finger-lift to the activity's handleTouchUp; returning false leaves the event
 * unconsumed, so the view still handles scrolling and clicks itself.
 */
package app.quran.ui;

import android.view.MotionEvent;
import android.view.View;

import com.superwyi.quranalkarem.MainActivity;

public class TouchUpListener implements View.OnTouchListener {
    public final MainActivity activity;

    public TouchUpListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.handleTouchUp();
        }
        return false;
    }
}
