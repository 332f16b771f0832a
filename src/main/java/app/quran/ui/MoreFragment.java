/*
 * Hosts the more screen: a banner ad strip, a row of five tab buttons and a frame whose child
 * fragment changes with the chosen tab. Each button gets a listener that calls highlightTab and
 * then showFragment on this fragment. The supplications tab is shown first.
 */
package app.quran.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import com.superwyi.quranalkarem.R;

public class MoreFragment extends Fragment {

    public FrameLayout frLayout;
    public FragmentManager mng;

    @Override
    public View onCreateView(LayoutInflater in, ViewGroup cont, Bundle save) {
        View x = in.inflate(R.layout.fr_more, cont, false);
        LinearLayout lyt = x.findViewById(R.id.plc);

        new BannerAdHelper(getActivity(), lyt);

        frLayout = x.findViewById(R.id.frLayout);
        // mng has to be set before the first showFragment call, because showFragment uses it to
        // build the transaction.
        mng = getParentFragmentManager();
        showFragment(new SupplicationFragment());
        // The listener for each button gets the whole array, so highlightTab can reset all five
        // buttons before it marks the clicked one.
        View[] bts = {
            x.findViewById(R.id.ades_bt),
            x.findViewById(R.id.srch_bt),
            x.findViewById(R.id.ktm_bt),
            x.findViewById(R.id.set_bt),
            x.findViewById(R.id.tsbh_bt)
        };

        bts[0].setOnClickListener(new AdesTabListener(this, bts));
        bts[1].setOnClickListener(new SearchTabListener(this, bts));
        bts[2].setOnClickListener(new KtmTabListener(this, bts));
        bts[3].setOnClickListener(new SetTabListener(this, bts));
        bts[4].setOnClickListener(new TsbhTabListener(this, bts));
        return x;
    }
    /**
     * Replaces whatever fragment is in frLayout with the given one. The transaction is not added
     * to the back stack, so switching tabs does not add Back steps.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = mng.beginTransaction();
        transaction.replace(R.id.frLayout, fragment, null);
        transaction.commit();
    }
/**
 * Sets the normal background on every button, the active one included, then sets the highlighted
 * background on the active button, so exactly one button ends up highlighted.
 */
public void highlightTab(View[] buttons, View activeButton) {
    for (View button : buttons) {
        button.setBackgroundResource(R.drawable.mor_main_bt);
    }
    activeButton.setBackgroundResource(R.drawable.mor_main_bt2);
}
}
