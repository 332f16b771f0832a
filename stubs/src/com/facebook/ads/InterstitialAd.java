// Stand-in for the second ad SDK (ad services are not rebuilt here): a load with no placement id
// fails, one with an id fills with a plain placeholder, and nothing is sent anywhere.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import stubs.Placeholder;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = placementId != null;
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, new AdError("no placement id"));
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the placeholder when loaded; its closing is the dismissal. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        Placeholder.fullScreen(context, () -> listener.onInterstitialDismissed(this));
        // The stub only reports onInterstitialDisplayed here and never calls onLoggingImpression
        // or onAdClicked, unlike the Audience Network SDK, which reports the impression and taps
        // through those callbacks.
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        public final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
