/*
 * Performs one auto-scroll tick: it adds the step to the activity's scroll position, scrolls the
 * web view there and reposts itself after the delay, so it repeats until the handler's callbacks
 * are removed.
 */
package app.quran.ui;

import com.superwyi.quranalkarem.MainActivity;

public class AutoScrollTask implements Runnable {
    public final MainActivity activity;
    public AutoScrollTask(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.scrollPosition += activity.scrollStep;
        activity.webView.scrollTo(0, activity.scrollPosition);
        activity.scrollHandler.postDelayed(this, activity.scrollDelay);
    }
}
