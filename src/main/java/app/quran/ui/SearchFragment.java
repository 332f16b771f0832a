/*
 * Hosts a WebView that runs a search page from the app's assets with JavaScript enabled. The
 * button hands the typed text to the page's sr function, or shows a toast when the field is empty.
 * The page calls back through the bridge registered as "app". Its gotoa then sets MainActivity's
 * currentPage, pops this fragment off the back stack and posts an AyaPageLoader to the pager.
 */
package app.quran.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.superwyi.quranalkarem.MainActivity;
import com.superwyi.quranalkarem.R;

import org.json.JSONObject;

public class SearchFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fr_srech, viewGroup, false);
        final WebView webView = view.findViewById(R.id.webv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/srcch.html");
        webView.addJavascriptInterface(new SearchBridge(getContext()), "app");
        final EditText searchInput = view.findViewById(R.id.textsrch);
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (searchInput.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), "الرجاء ادخل كلمة للبحث", Toast.LENGTH_SHORT).show();
                } else {
                    // the search text is passed as a quoted JavaScript string literal
                    webView.loadUrl("javascript:sr(" + JSONObject.quote(searchInput.getText().toString()) + ")");
                }

            }
        });
        return view;
    }

    public class SearchBridge {

        public SearchBridge(Context context) {
        }

        @JavascriptInterface
        public void gotoa(int aya, int sura, int extra) {
            try {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.currentPage = sura;
                mainActivity.getSupportFragmentManager().popBackStack();
                mainActivity.pager.post(new AyaPageLoader(mainActivity, sura, aya));
            } catch (Exception unused) {
            }
        }
    }
}
