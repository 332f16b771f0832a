/*
 * Hides the progress bar of the controller that owns a NetworkCheckTask; GONE also frees the bar's
 * layout space.
 */
package app.quran.ui;

import android.view.View;

public class HideProgressRunnable implements Runnable {
    public final DownloadController.NetworkCheckTask owner;

    public HideProgressRunnable(DownloadController.NetworkCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.controller.progressBar.setVisibility(View.GONE);
    }
}
