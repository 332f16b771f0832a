/*
 * Downloads surah audio files through the system DownloadManager while a non-cancelable progress
 * dialog is shown, then plays or advances through them. NetworkCheckTask tests connectivity off
 * the UI thread and then calls advanceDownload in auto mode or startDownload otherwise.
 * startDownload enqueues the file for currentIndex and stores its downloadId. The completion
 * receiver matches that id, renames the finished file and calls advanceDownload again. In auto
 * mode this loop walks currentIndex forward until a missing file is found or the index passes 114.
 * currentIndex, downloadId and autoDownload are the state every step reads.
 */
package app.quran.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.superwyi.quranalkarem.R;

import java.io.File;
import java.io.IOException;

public class DownloadController {

    public Activity activity;
    /**
     * Four parallel resource arrays, all indexed by currentIndex: the name a file is saved under,
     * the name it gets after completion, its URL and the surah title.
     */
    public String[] renamedFileNames;
    public String[] fileNames;
    public String[] downloadUrls;
    public String[] surahNames;

    public Dialog dialog;
    public TextView startButton;
    public TextView cancelButton;
    public TextView messageView;
    public TextView stateView;
    public RadioGroup optionGroup;
    public LinearLayout stateLayout;
    public ProgressBar progressBar;

    public DownloadManager downloadManager;

    /**
     * Shared position for all four arrays; advanceDownload also passes it to loadSurah as the
     * surah to play, together with ayahIndex.
     */
    public int currentIndex = 1;
    public int ayahIndex = 2;
    public boolean autoDownload = false;
    /**
     * When false, startDownload returns at once, so neither a request nor a state change happens.
     */
    public boolean downloadEnabled = true;
    /**
     * Id of the last enqueued request; each new enqueue overwrites it, so the receiver only reacts
     * to the most recent download.
     */
    public long downloadId;
    /** Registered on the activity by the constructor; the activity unregisters it when destroyed. */
    public BroadcastReceiver receiver;

    public DownloadController(Activity activity) {
        this.activity = activity;
        this.renamedFileNames = activity.getResources().getStringArray(R.array.renamedfile);
        this.fileNames = activity.getResources().getStringArray(R.array.sornamefile);
        this.downloadUrls = activity.getResources().getStringArray(R.array.soralink);
        this.surahNames = activity.getResources().getStringArray(R.array.sor_name);

        this.dialog = new Dialog(activity, R.style.dialog_shadow);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lstn_chk);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        this.startButton = dialog.findViewById(R.id.strt_dwn);
        this.cancelButton = dialog.findViewById(R.id.cncl_dwn);
        this.messageView = dialog.findViewById(R.id.msg);
        this.stateView = dialog.findViewById(R.id.mst_state);
        this.optionGroup = dialog.findViewById(R.id.opt_grp);
        this.stateLayout = dialog.findViewById(R.id.state_layout);
        this.progressBar = dialog.findViewById(R.id.progressBar);

        activity.registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                // DownloadManager broadcasts completion for every download, so other ids, and a
                // missing extra read as -1, are ignored here.
                if (downloadId == completedDownloadId) {
                    int index = currentIndex;

                    try {
                        // Environment.DIRECTORY_DOWNLOADS is "Download", so this is the same path
                        // startDownload gave the request as its destination.
                        String fromPath = activity.getExternalFilesDir(null) + "/Download/" + fileNames[index];
                        String toPath = activity.getExternalFilesDir(null) + "/Download/" + renamedFileNames[index];
                        // renameTo reports failure by returning false, which is not checked; with
                        // the catch, advanceDownload runs whether or not the rename worked.
                        new File(fromPath).renameTo(new File(toPath));
                    } catch (Exception e) {
                    }

                    advanceDownload();
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Worked case in auto mode: currentIndex 5 exists and 6 is missing, so the index becomes 6,
     * the recursive call enqueues 6 and returns without dismissing. The dialog then stays open
     * until the receiver calls back.
     */
    public void advanceDownload() {
        String currentFileName = activity.getExternalFilesDir(null) + "/Download/" + renamedFileNames[currentIndex];
        File currentFile = new File(currentFileName);

        if (autoDownload) {
            if (!currentFile.exists()) {
                startDownload();
                return;
            }

            if (currentIndex <= 114) {
                currentIndex++;
                advanceDownload();
                return;
            }
        } else if (currentFile.exists()) {
            AudioPlayerController audioPlayer = new AudioPlayerController(activity);
            audioPlayer.loadSurah(currentIndex, ayahIndex);
        }

        dialog.dismiss();
    }

    public void startDownload() {
        if (!downloadEnabled) return;

        // Disabling the button keeps the user from enqueuing the same file twice while this
        // request runs.
        startButton.setEnabled(false);
        stateView.post(new Runnable() {
            @Override
            public void run() {
                stateView.setText("جاري التنزيل سورة " + surahNames[currentIndex]);
            }
        });

        String url = downloadUrls[currentIndex];
        String fileName = fileNames[currentIndex];

        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("...");
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName);

        // The returned id is kept for the receiver's comparison.
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Inner AsyncTask that reads the outer controller's views and flags directly.
     */
    public class NetworkCheckTask extends AsyncTask<String, String, String> {
        public final DownloadController controller = DownloadController.this;

        public NetworkCheckTask() {
        }

        public void onPreExecute() {
            messageView.setText("تهيئة التنزيل");
            stateView.setText("جاري فحص الشبكة ..");
        }

        public String doInBackground(String... strArr) {
            boolean hasInternet = false;
            ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

            // A connected network is not enough, so a single ping must also exit with status 0
            // before the result is "yes".
            if (networkInfo != null && networkInfo.isConnected()) {
                try {
                    if (Runtime.getRuntime().exec("ping -c 1 google.com").waitFor() == 0) {
                        hasInternet = true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            return hasInternet ? "yes" : "no";
        }

        public void onProgressUpdate(String... strArr) {
        }

        /**
         * Runs on the UI thread. "no" only posts the two runnables; "yes" continues the download
         * flow chosen by autoDownload.
         */
        public void onPostExecute(String str) {
            switch (str) {
                case "no":
                    stateView.post(new NetworkErrorRunnable(this));
                    progressBar.post(new HideProgressRunnable(this));
                    break;
                case "yes":
                    if (autoDownload) {
                        advanceDownload();
                    } else {
                        startDownload();
                    }
                    break;
            }

        }
    }
}
