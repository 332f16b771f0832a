/*
 * Shows a khatm helper page from the app assets in a JavaScript-enabled web view, where hizb
 * sections are ticked off. The page calls back through JsBridge, registered as "Android". Through
 * it the page can save its selection string under hzp_part, or close this screen and open the
 * reader at a sura and ayah. When the page finishes loading, the saved selection goes to the
 * page's getSave script. The save and cancel buttons run the page's test() and cancelChek()
 * scripts. The web view stays hidden behind a progress bar until loading ends.
 */
package app.quran.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.superwyi.quranalkarem.MainActivity;
import com.superwyi.quranalkarem.R;

public class KhatmFragment extends Fragment {

    public WebView webView;
    public SettingsStore prefs;

    public class JsBridge {
        public Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void gotosor(int sura, int aya, int page) {
            MainActivity a = (MainActivity) getActivity();
            a.currentSura = sura;
            a.getSupportFragmentManager().popBackStack();
            a.webView.post(new AyaPageLoader(a, sura, aya));
        }

        @JavascriptInterface
        public void showToast(String selection) {
            Toast.makeText(context, "تم حفظ الارباع المحددة", Toast.LENGTH_SHORT).show();
            prefs.prefs.edit().putString("hzp_part", selection).apply();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup ctr, Bundle bnd) {
        View x = inf.inflate(R.layout.fr_ktm, ctr, false);
        ProgressBar pb = x.findViewById(R.id.ktmlprogressBar);
        prefs = new SettingsStore(getContext());
        TextView t = x.findViewById(R.id.msg);
        t.setText(Html.fromHtml("<b>مساعد الختم</b><br><font color='#5BAE5F'><small>حدد كل حزب عند قراءتها واحفظ المحدد</small></font>"));
        webView = x.findViewById(R.id.wv);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.addJavascriptInterface(new JsBridge(getContext()), "Android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.clearCache(true);
        webView.loadUrl("file:///android_asset/hz.html");
        // Kept invisible until onPageFinished below, so the page is not shown before the saved
        // selection has been passed to it.
        webView.setVisibility(View.INVISIBLE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // If nothing has been saved, getString returns null and string concatenation sends
                // the page the literal text 'null'.
                webView.loadUrl("javascript:getSave('" + prefs.prefs.getString("hzp_part", null) + "')");
                pb.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });

        x.findViewById(R.id.saveChek).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        webView.loadUrl("javascript:test()");
                    }
                });

        x.findViewById(R.id.cancelChek).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p1) {
                        webView.loadUrl("javascript:cancelChek()");
                    }
                });


        return x;
    }

     }
