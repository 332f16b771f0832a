/*
 * Replaces the controller's state text with a red network-failure message, parsed as HTML so that
 * the font colour tag takes effect.
 */
package app.quran.ui;

import android.text.Html;

public class NetworkErrorRunnable implements Runnable {
    public final DownloadController.NetworkCheckTask owner;

    public NetworkErrorRunnable(DownloadController.NetworkCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.controller.stateView.setText(Html.fromHtml("<font color='red'>اخفق في الاتصال بالشكبة..</font>"));
    }
}
