/*
 * A ClientTask that holds one ad unit id. When ExposureReporter.run hands it the client, it
 * reports that this unit's exposure began.
 */
package ads.exposure;

import analytics.AnalyticsClient;

/**
 * Tells the client that the ad unit came into view.
 */
public final class BeginExposureTask implements ExposureReporter.ClientTask {
    public final String adUnitId;

    public BeginExposureTask(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void runOn(AnalyticsClient client) {
        client.beginAdUnitExposure(adUnitId);
    }
}
