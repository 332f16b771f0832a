// Stand-in for the banner and full-screen ad SDK that the app calls under these short names (ad
// services are not rebuilt here): a load with no unit id fails, one with an id fills with a plain
// placeholder, and nothing is sent anywhere.
package c.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import stubs.Placeholder;

/** A banner view. Its load answers on the main thread, so a listener set after a(e) still hears it. */
public class h extends FrameLayout {
    public String adUnitId;
    public f adSize;
    public c_2 listener;

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null) {
                if (listener != null) listener.c(new l(1, "no ad unit id"));
                return;
            }
            float dp = getResources().getDisplayMetrics().density;
            addView(Placeholder.view(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.height * dp)));
        });
    }
}
