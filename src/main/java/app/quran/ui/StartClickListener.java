/*
 * Starts a download run: it swaps the option group for the state view and progress bar, then
 * executes a new NetworkCheckTask.
 */
package app.quran.ui;

import android.view.View;

import com.superwyi.quranalkarem.R;

public class StartClickListener implements View.OnClickListener {
    public final DownloadController owner;

    public StartClickListener(DownloadController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // True unless the only_sor option is checked; with nothing checked the id is -1, so the
        // result is also true.
        owner.autoDownload = (owner.optionGroup.getCheckedRadioButtonId() !=
                owner.dialog.findViewById(R.id.only_sor).getId());
        owner.optionGroup.setVisibility(View.GONE);
        owner.stateLayout.setVisibility(View.VISIBLE);
        owner.dialog.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        if (owner.autoDownload) owner.currentIndex = 1;
        owner.new NetworkCheckTask().execute();
    }
}
