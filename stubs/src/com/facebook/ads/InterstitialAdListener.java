// Stand-in for the second ad SDK (ad services are not rebuilt here): a load with no placement id
// fails, one with an id fills with a plain placeholder, and nothing is sent anywhere.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onInterstitialDisplayed(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
