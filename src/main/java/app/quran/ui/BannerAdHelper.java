/*
 * Fills a LinearLayout with one banner ad as soon as it is constructed. setupAdMob clears the
 * container, adds a c.b.b.a.a.h view at index 0 and starts a load sized by getAdSize. When the
 * listener's c callback receives an error, setupFallbackFb clears the container again and loads a
 * Facebook AdView of height 50 in its place.
 */
package app.quran.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.superwyi.quranalkarem.R;

public class BannerAdHelper {
    public Activity activity;
    public LinearLayout container;
    public c.b.b.a.a.h bannerView;
    public AdView adView;

    public BannerAdHelper(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
        setupAdMob();
    }

    private void setupAdMob() {
        bannerView = new c.b.b.a.a.h(activity);
        bannerView.setAdUnitId(getAdMobUnitId());
        // Removing the old views first keeps exactly one ad view in the container.
        container.removeAllViews();
        container.addView(bannerView, 0);

        c.b.b.a.a.e adRequest = new c.b.b.a.a.e(new c.b.b.a.a.e.a_2());
        bannerView.setAdSize(getAdSize());
        bannerView.a(adRequest);

        bannerView.setAdListener(new c.b.b.a.a.c_2() {
            @Override public void b() { }
            @Override public void g() { }
            @Override public void e() { }
            @Override public void D() { }
            // This is the only callback with a body. The other four do nothing.
            @Override public void c(c.b.b.a.a.l error) {
                setupFallbackFb();
            }
        });
    }

    private void setupFallbackFb() {
        String fbId = this.activity.getResources().getString(R.string.fb_ban);
        // The ID ("<app id>_<placement>") is passed only when the text after its first underscore
        // equals "FB_BANNER_PLACEMENT_ID", otherwise null.
        String adpart = fbId.substring(fbId.indexOf("_") + 1);
        adView = new AdView(activity, adpart.equals("FB_BANNER_PLACEMENT_ID") ? fbId : null, AdSize.BANNER_HEIGHT_50);
        // The failed banner view is removed before the fallback is added, so the two never show
        // together.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }

    private c.b.b.a.a.f getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The cast truncates: 1080 px at density 2.625 is 411.43 dp, which becomes 411.
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Screen height in dp, or -1 when it can't be read
        int screenHeight = -1;
        // Falls back to the activity itself when no application context is available.
        Context appContext = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        Resources resources = appContext.getResources();
        if (resources != null) {
            DisplayMetrics screenMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            if (screenMetrics != null && configuration != null) {
                screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
            }
        }

        // Anchored adaptive banner size for the current orientation
        c.b.b.a.a.f adSize;
        if (screenHeight == -1) {
            adSize = c.b.b.a.a.f.i;
        } else {
            // For example, take adWidth 411 and a 2220 px tall screen at density 2.625, which is
            // 846 dp. The cap is min(90, round(126.9)) = 90, and 411 lands in the last band:
            // round(411 / 320 * 50) = 64.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int height;
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                height = 81;
            } else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                height = 68;
            } else {
                height = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The height is clamped to the range 50 to maxHeight, and 50 wins when maxHeight is
            // below it. An 800 dp width computes round(98.9) = 99, which is cut to 90.
            adSize = new c.b.b.a.a.f(adWidth, Math.max(Math.min(height, maxHeight), 50));
        }

        adSize.n = true;

        return adSize;
    }

    /**
     * Returns a fixed ID string when R.string.ban equals one of the two values checked, and null
     * otherwise.
     */
    private String getAdMobUnitId() {
        String id = null;
        if (this.activity.getResources().getString(R.string.ban).equals("6300978111")) {
            id = "ca-app-pub-3940256099942544/6300978111";
        }
        if (this.activity.getResources().getString(R.string.ban).equals("BANNER_UNIT_ID")) {
            id = "ca-app-pub-PUBLISHER_ID/BANNER_UNIT_ID";
        }
        return id;
    }
}
