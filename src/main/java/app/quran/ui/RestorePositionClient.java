/*
 * One-shot WebViewClient that restores a saved reading position after the page loads. It scrolls
 * to the saved ayah, reapplies the font colour, records and announces the sura, then replaces
 * itself with a plain client.
 */
package app.quran.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.superwyi.quranalkarem.MainActivity;

public class RestorePositionClient extends WebViewClient {
    public final MainActivity activity;
    /**
     * args[0] holds the sura and args[1] the ayah. Each is parsed with Integer.parseInt, which
     * throws NumberFormatException on text that is not a number.
     */
    public final String[] args;
    public RestorePositionClient(MainActivity activity, String[] args) {
        super();
        this.activity = activity;
        this.args = args;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.webView.loadUrl("javascript:goay(" + Integer.parseInt(args[1]) + ")");
        activity.webView.loadUrl("javascript:changeTexTColor('" + activity.settings.getFontColor() + "');");
        activity.currentSura = Integer.parseInt(args[0]);
        activity.onSuraChanged(activity.currentSura);
        activity.webView.setWebViewClient(new WebViewClient());
    }
}
