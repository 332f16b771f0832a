package app.quran.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Reloads the interstitial after a click or dismissal while the shared reloadCount stays under 4.
 * After that it nulls the interstitial, so the cap counts reloads from both listeners.
 */
public class InterstitialListener implements InterstitialAdListener {
    public final InterstitialAdManager manager;
    public InterstitialListener(InterstitialAdManager manager){
        this.manager=manager;
    }
    @Override public void onAdClicked(Ad ad) {
        if (++manager.reloadCount < 4) InterstitialAdManager.loadInterstitial(manager);
         else {manager.interstitial = null;}
         }
    @Override public void onAdLoaded(Ad ad) { }
    @Override public void onError(Ad ad, AdError m) { }
    @Override public void onInterstitialDisplayed(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onInterstitialDismissed(Ad ad) {
        if (++manager.reloadCount < 4) InterstitialAdManager.loadInterstitial(manager);
         else manager.interstitial = null;
    }
}
