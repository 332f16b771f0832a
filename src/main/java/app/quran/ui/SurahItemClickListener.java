/*
 * Opens the surah picked in a filterable list dialog. The row is mapped back to its position in
 * items, and the 1-based number n loads asset page ay<n>.html. The activity is notified, its
 * currentSurah is updated, a ColorWebViewClient is installed, and the dialog closes.
 */
package app.quran.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.superwyi.quranalkarem.MainActivity;

import java.util.List;

public class SurahItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final List items;
    public final ArrayAdapter adapter;
    public final Dialog dialog;

    public SurahItemClickListener(MainActivity activity, List items, ArrayAdapter adapter, Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions shift while filtering, so the item is looked up in the unfiltered list.
        int index = items.indexOf(adapter.getItem(position));
        activity.webView.loadUrl("file:///android_asset/ay" + (index + 1) + ".html");
        activity.onSurahSelected(index + 1);
        activity.currentSurah = (index + 1);
        try {
            activity.webView.setWebViewClient(new ColorWebViewClient(activity));
        } catch (Exception e) {
        }
        activity.onSurahOpened();
        dialog.dismiss();
    }
}
