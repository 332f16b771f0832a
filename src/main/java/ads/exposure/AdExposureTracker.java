/*
 * Turns exposure events into begin and end exposure reports for one ad unit. A report goes out
 * only when the exposed flag actually changes. handleEvent passes the event's flag to
 * updateExposure, which first checks that the reporter is available, then compares and stores the
 * flag under the lock. With a non-empty ad unit id it reports begin or end, through a task when a
 * client exists and otherwise by method name.
 */
package ads.exposure;

import android.content.Context;
import android.text.TextUtils;
import ads.services.AdServices;

/**
 * Forwards changes in an ad unit's exposure state as begin/end exposure calls.
 */
public final class AdExposureTracker implements ExposureListener {
    public final Context context;
    public final Object lock;
    public final String adUnitId;
    /**
     * Last recorded exposure state, read and written only while holding lock; starts false.
     */
    public boolean exposed;

    public AdExposureTracker(Context context, String adUnitId) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.adUnitId = adUnitId;
        this.exposed = false;
        this.lock = new Object();
    }

    @Override
    public final void handleEvent(ExposureEvent event) {
        updateExposure(event.isExposed);
    }

    public final void updateExposure(boolean expose) {
        AdServices services = AdServices.instance;
        if (!services.exposureReporter.isAvailable(context)) return;

        synchronized (lock) {
            // Repeated states are dropped, so two true events in a row produce one begin report.
            if (this.exposed == expose) {
                return;
            }
            // The new state is stored before the empty-id check, so the state is still tracked
            // even when nothing is reported.
            this.exposed = expose;
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }

            if (this.exposed) {
                ExposureReporter reporter = services.exposureReporter;
                if (reporter.isAvailable(context)) {
                    // Report through the client when one is present, otherwise invoke the method by name.
                    if (ExposureReporter.hasClient(context)) {
                        reporter.run("beginAdUnitExposure", new BeginExposureTask(adUnitId));
                    } else {
                        reporter.invoke(context, adUnitId, "beginAdUnitExposure");
                    }
                }
            } else {
                ExposureReporter reporter = services.exposureReporter;
                if (reporter.isAvailable(context)) {
                    if (ExposureReporter.hasClient(context)) {
                        reporter.run("endAdUnitExposure", new EndExposureTask(adUnitId));
                    } else {
                        reporter.invoke(context, adUnitId, "endAdUnitExposure");
                    }
                }
            }
        }
    }
}
