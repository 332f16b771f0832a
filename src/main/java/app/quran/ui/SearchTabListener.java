/*
 * Handles a tab-button click on the more screen: it highlights the clicked button and puts a new
 * SearchFragment in the tab frame.
 */
package app.quran.ui;

import android.view.View;

public class SearchTabListener implements View.OnClickListener {
    public final MoreFragment fragment;
    public final View[] bts;
    public SearchTabListener(MoreFragment fragment, View[] buttons) {
        this.fragment = fragment;
        this.bts = buttons;
    }
    @Override
    public void onClick(View v) {
        fragment.highlightTab(bts, v);
        fragment.showFragment(new SearchFragment());
    }
}
