/*
 * Narrows the adapter's rows on each keystroke through its Filter, which runs asynchronously.
 * Submitting adds nothing, and returning false keeps the SearchView's default handling.
 */
package app.quran.ui;

import android.widget.ArrayAdapter;
import android.widget.SearchView;

import com.superwyi.quranalkarem.MainActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ArrayAdapter adapter;

    public SearchQueryListener(MainActivity activity, ArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        adapter.getFilter().filter(query);
        return false;
    }
}
