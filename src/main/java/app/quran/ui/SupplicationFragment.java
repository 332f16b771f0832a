/*
 * Shows a searchable list of titles from the adea_t array, with two tabs that switch between all
 * titles and a favorites list. Tapping a title opens a bottom dialog that loads the asset page
 * ad/ade<index>.html, where index is the title's position in items. The same index is what fav
 * stores. A toggle in the dialog adds or removes that index, and each change is written at once to
 * the "adeaFav" preference as a dash-terminated list, which onCreateView reads back.
 */
package app.quran.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.superwyi.quranalkarem.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SupplicationFragment  extends Fragment {

    /**
     * Height given to detail dialogs; stays 500 until the post below measures the container.
     */
    public int dialogHeight = 500;
    public List<String> items;
    public SettingsStore prefs;
    /**
     * Favorite indices into items, in the order they were added; the favorites list shows them in
     * that order.
     */
    public ArrayList<Integer> fav = new ArrayList<>();
    public ListView favList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fr_adea,container,false);
        prefs = new SettingsStore(getContext());

        final TextView all  = v.findViewById(R.id.ade_all_bt);
        final TextView favBt = v.findViewById(R.id.ade_fav_bt);
        final ListView listAll =  v.findViewById(R.id.listadea_all);
        favList = v.findViewById(R.id.listadea_fav);
        favList.setVisibility(View.GONE);

        final RelativeLayout rel = v.findViewById(R.id.vbv);
        final LinearLayout  all_lay= v.findViewById(R.id.all_layout);

        // post runs after layout, when getHeight returns the measured size instead of 0.
        rel.post(new Runnable() {
            @Override
            public void run() {
                dialogHeight = rel.getHeight();



            }
        });

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all.setBackgroundResource(R.drawable.ade_bt_all_fav2);
                favBt.setBackgroundResource(R.drawable.ade_bt_all_fav1);


                favList.setVisibility(View.GONE);
                all_lay.setVisibility(View.VISIBLE);


            }
        });
        favBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all.setBackgroundResource(R.drawable.ade_bt_all_fav1);
                favBt.setBackgroundResource(R.drawable.ade_bt_all_fav2);

                favList.setVisibility(View.VISIBLE);
                all_lay.setVisibility(View.GONE);

                // Rebuilt on every switch, so changes made in detail dialogs appear here.
                showFavorites();
            }
        });
        // A fixed-size list whose positions are the ids used for favorites and asset file names.
        items = Arrays.asList( getResources().getStringArray(R.array.adea_t));


        SearchView searchView = v.findViewById(R.id.Adeasrch);


        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.row_item,items);
        listAll.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });

        listAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // After filtering, i counts filtered rows, so the title is mapped back to its
                // index in items; with duplicate titles, indexOf returns the first.
                showDetail(items.indexOf(adapter.getItem(i)));

            }
        });

        //Load favorites, replacing any kept from an earlier view of this fragment

        fav.clear();
        String favsString = prefs.prefs.getString("adeaFav", null);
        if( favsString != null){
            // Each entry ends with "-", so the count is the number of pieces minus one: "3-7-"
            // splits into 3, 7 and "" and gives 2, while an empty string gives 0.
            int fs = (favsString.split("-",-1).length)-1;
            // Without a limit, trailing empty pieces are dropped, leaving only the numbers.
            String[] fss = favsString.split("-");
            for( int i = 0 ; i < fs ; i++){
                fav.add( Integer.parseInt(fss[i]) );
            }
        }
        return v;
    }

    public void saveFavorites() {
        StringBuilder fs = new StringBuilder();
        for ( int i = 0 ; i < fav.size() ; i++){
            // For example, [3, 7] is saved as "3-7-", and an empty list saves an empty string.
            fs.append(fav.get(i)).append("-");
        }
        prefs.prefs.edit()
                .putString("adeaFav", fs.toString())
                .apply();
    }


    public void showDetail(final int adea) {

        final Dialog dialog = new Dialog(getContext(), R.style.Custom_Dialog);

        dialog.setContentView(R.layout.adea_show);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Uses the measured container height, or 500 if the dialog opens before measurement.
        wlp.height = dialogHeight;
        window.setAttributes(wlp);


        final WebView myWebView = dialog.findViewById(R.id.webAdea);

        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.loadUrl("file:///android_asset/ad/ade" + adea + ".html");

        dialog.findViewById(R.id.clsAdea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ToggleButton favToggle = dialog.findViewById(R.id.fav) ;
        
        // The state is set before the listener is attached, so restoring it neither adds a
        // duplicate nor saves.
        favToggle.setChecked( fav.contains( adea ) );
        favToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( isChecked ) {
                    fav.add(adea);
                }else {
                    // Integer.valueOf selects remove(Object), which removes the value; remove(int)
                    // would treat adea as a position.
                    fav.remove( Integer.valueOf(adea));
                    // Refreshes the favorites list so the removed title disappears; adding a
                    // favorite does not refresh it here.
                    showFavorites();
                }
                saveFavorites();
            }
        });

        dialog.show();
    }

    public void showFavorites() {
        ArrayList<String> al = new ArrayList<>();
        for(int i = 0  ; i  < fav.size() ; i++){
            al.add(items.get(fav.get(i)));
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.row_item, al);
        favList.setAdapter(adapter);

        favList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Rows follow fav's order, so row i is fav.get(i).
                showDetail(fav.get(i));

            }
        });
    }
}
