/*
 * Loads one sura's asset page into the reader's web view and tells the activity that the sura
 * changed. When that page finishes loading, it jumps to the requested ayah and applies the stored
 * font colour.
 */
package app.quran.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.superwyi.quranalkarem.MainActivity;

public class AyaPageLoader implements Runnable {
    public final MainActivity activity;
    public final int sura;
    public final int ayah;

    public AyaPageLoader(MainActivity activity, int sura, int ayah) {
        this.activity = activity;
        this.sura = sura;
        this.ayah = ayah;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("file:///android_asset/ay" + sura + ".html");
        activity.onSuraChanged(sura);
        // The client is one-shot: it runs both page scripts on the first finished load, then
        // installs a plain client so later loads do not run them again.
        activity.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    activity.webView.loadUrl("javascript:myFunction(" + ayah + ");");
                    activity.webView.loadUrl("javascript:changeTexTColor('" + activity.settings.getFontColor() + "');");
                    activity.webView.setWebViewClient(new WebViewClient());
                }
            });
    }
}
