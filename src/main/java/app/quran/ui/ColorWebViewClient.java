/*
 * After every page load, reapplies the stored font colour by calling the page's changeTexTColor
 * script function, so each loaded page must define it.
 */
package app.quran.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.superwyi.quranalkarem.MainActivity;

public class ColorWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public ColorWebViewClient(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.webView.loadUrl("javascript:changeTexTColor('" + activity.settings.getFontColor() + "');");
    }
}
