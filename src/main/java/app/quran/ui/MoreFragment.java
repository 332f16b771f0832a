package app.quran.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import b.l.b.a_2;
import b.l.b.c0;
import b.l.b.m;
import com.superwyi.quranalkarem.R;

/**
 * Host screen with five tab buttons. Each tab swaps a child fragment into frLayout.
 */
public class MoreFragment extends m {

    public FrameLayout frLayout;
    public c0 mng;

    @Override
    public View P(LayoutInflater in, ViewGroup cont, Bundle save) {
        View x = in.inflate(R.layout.fr_more, cont, false);
        LinearLayout lyt = x.findViewById(R.id.plc);

        new BannerAdHelper(g(), lyt);

        frLayout = x.findViewById(R.id.frLayout);
        mng = u;
        showFragment(new SupplicationFragment());
        // Button order must match the listeners assigned below by index 0 to 4.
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
     * Commits one transaction through mng that puts the given fragment into R.id.frLayout.
     */
    public void showFragment(m fragment) {
        a_2 transaction = new a_2(mng);
        transaction.d(R.id.frLayout, fragment, null, 2);
        transaction.c();
    }
/**
 * Resets every button first and then marks the active one, so exactly one looks selected.
 * activeButton should be one of buttons.
 */
public void highlightTab(View[] buttons, View activeButton) {
    for (View button : buttons) {
        button.setBackgroundResource(R.drawable.mor_main_bt);
    }
    activeButton.setBackgroundResource(R.drawable.mor_main_bt2);
}
}
