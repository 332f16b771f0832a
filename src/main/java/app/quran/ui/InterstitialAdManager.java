/*
 * Holds up to two interstitial ads for an Activity and shows one of them behind a short spinner
 * dialog. loadAdMobInterstitial passes a request and a c.b.b.a.a.x.b_2 callback to the static
 * c.b.b.a.a.x.a_2.a method. That callback's b method stores the loaded ad and attaches an
 * InterstitialRetryCallback. Its a method clears the field and calls loadInterstitial. The caller
 * picks which stored ad to show through showAd's adType.
 */
package app.quran.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;
import com.superwyi.quranalkarem.R;

/**
 * Starts loading an ad on construction. If that load fails, it falls back to a Facebook
 * interstitial. One reloadCount caps reloads across both paths.
 */
public class InterstitialAdManager {
    /**
     * This is set by the b callback. It becomes null again after the a callback, or when
     * InterstitialRetryCallback reaches the cap.
     */
    public c.b.b.a.a.x.a_2 adMobInterstitial;
    /**
     * Each loadInterstitial call replaces this, and InterstitialListener sets it to null at the
     * cap.
     */
    public InterstitialAd interstitial;
    public int reloadCount = 0;
    public Activity activity;
    public Dialog loadingDialog;

    public InterstitialAdManager(Activity act) {
        this.activity = act;
        loadAdMobInterstitial();
    }
    /**
     * Static, so listeners can reload through their owner. The placement ID is passed only when
     * the text after its first underscore is "FB_INTERSTITIAL_PLACEMENT_ID", otherwise null.
     */
    public static void loadInterstitial(InterstitialAdManager owner) {
        String fbId = owner.activity.getResources().getString(R.string.fb_ini);
        owner.interstitial = new InterstitialAd(owner.activity,
                fbId.substring(fbId.indexOf("_") + 1).equals("FB_INTERSTITIAL_PLACEMENT_ID") ? fbId : null);
        InterstitialAd iad = owner.interstitial;
        iad.loadAd(
                iad.buildLoadAdConfig()
                        .withAdListener(new InterstitialListener(owner))
                        .build());
    }



    /**
     * Runs from the constructor and again on each reload from InterstitialRetryCallback. The unit
     * ID is a fixed string chosen when R.string.ini equals one of two values, otherwise null.
     */
    public void loadAdMobInterstitial() {
        c.b.b.a.a.e request = new c.b.b.a.a.e(new c.b.b.a.a.e.a_2());
        c.b.b.a.a.x.a_2.a(activity,
                activity.getResources().getString(R.string.ini).equals("1033173712")
                        ? "ca-app-pub-3940256099942544/1033173712"
                        : activity.getResources().getString(R.string.ini).equals("INTERSTITIAL_UNIT_ID")
                        ? "ca-app-pub-PUBLISHER_ID/INTERSTITIAL_UNIT_ID" : null,
                request,
                new c.b.b.a.a.x.b_2() {
                    @Override
                    public void a(c.b.b.a.a.l e) {
                        // Drops the earlier reference before switching to the fallback path.
                        InterstitialAdManager.this.adMobInterstitial = null;
                        loadInterstitial(InterstitialAdManager.this);
                    }

                    @Override
                    public void b(Object obj) {
                        c.b.b.a.a.x.a_2 ad = (c.b.b.a.a.x.a_2) obj;
                        InterstitialAdManager.this.adMobInterstitial = ad;
                        // The callback's a method reloads through loadAdMobInterstitial and counts
                        // against reloadCount.
                        ad.b(new InterstitialRetryCallback(InterstitialAdManager.this));
                    }
                });

    }


    /**
     * adType 0 shows adMobInterstitial, and any other value shows interstitial. The chosen field
     * must be non-null when the 2000 ms spinner dialog closes. The spinner cannot be cancelled.
     */
    public void showAd(final int adType) {
        loadingDialog = new Dialog(activity, R.style.d2);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.ads_dailog);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        ImageView imageView = loadingDialog.findViewById(R.id.imageView2);
        Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.rot);
        rotation.setFillAfter(true);
        // setFillAfter keeps the image at its final rotation once the animation ends.
        imageView.startAnimation(rotation);
        loadingDialog.show();
        // new Handler() binds to the calling thread's Looper, so showAd has to be called on a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                if (adType == 0) {
                    adMobInterstitial.d(activity);
                } else {
                    interstitial.show();
                }
            }
        }, 2000);
    }
}
