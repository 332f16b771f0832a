package app.quran.ui;

public class InterstitialRetryCallback extends c.b.b.a.a.k {
    public final InterstitialAdManager owner;
    public InterstitialRetryCallback(InterstitialAdManager owner){this.owner=owner;}

    @Override
    public void c() {

    }

    @Override
    public void a() {
        // reloadCount is shared with InterstitialListener. The first three calls reload, and the
        // fourth drops the ad reference instead.
        if (++owner.reloadCount < 4)
            owner.loadAdMobInterstitial();
        else
            owner.adMobInterstitial = null;
    }

    @Override
    public void b(c.b.b.a.a.a_2 e) {

    }
}
