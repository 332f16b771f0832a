/*
 * Stops a download from the owning DownloadController: it clears the download flag, removes the
 * enqueued request when a download manager exists, and dismisses the dialog.
 */
package app.quran.ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final DownloadController owner;

    public CancelClickListener(DownloadController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.downloadEnabled = false;
        owner.new NetworkCheckTask().cancel(true);
        if (owner.downloadManager != null) {
            owner.downloadManager.remove(owner.downloadId);
        }
        owner.dialog.dismiss();
    }
}
