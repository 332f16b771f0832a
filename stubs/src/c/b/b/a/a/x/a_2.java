// Stand-in for the banner and full-screen ad SDK that the app calls under these short names (ad
// services are not rebuilt here): a load with no unit id fails, one with an id fills with a plain
// placeholder, and nothing is sent anywhere.
package c.b.b.a.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.a.e;
import c.b.b.a.a.k;
import c.b.b.a.a.l;
import stubs.Placeholder;

/** A full-screen ad. d(activity) shows a placeholder whose closing is the dismissal. */
public class a_2 {
    public final String adUnitId;
    public k callback;
    public android.app.Dialog shown;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, e request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null) loadCallback.a(new l(1, "no ad unit id"));
            else loadCallback.b(new a_2(adUnitId));
        });
    }

    public void b(k callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        shown = Placeholder.fullScreen(activity, () -> {
            if (callback != null) callback.a();
        });
    }
}
