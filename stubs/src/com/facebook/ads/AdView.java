// Stand-in for the second ad SDK (ad services are not rebuilt here): a load with no placement id
// fails, one with an id fills with a plain placeholder, and nothing is sent anywhere.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import stubs.Placeholder;

public class AdView extends FrameLayout implements Ad {
    public final String placementId;
    public final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    /** With no placement id the banner stays empty. */
    public void loadAd() {
        if (placementId == null) return;
        new Handler(Looper.getMainLooper()).post(() -> addView(Placeholder.view(getContext()),
                new LayoutParams(LayoutParams.MATCH_PARENT, (int) (size.height * getResources().getDisplayMetrics().density))));
    }
}
