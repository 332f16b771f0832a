/*
 * Counterpart of BeginExposureTask: the same one-id ClientTask, except that it tells the client
 * the unit's exposure ended.
 */
package ads.exposure;

import analytics.AnalyticsClient;

/**
 * Tells the client that the ad unit left the view.
 */
public final class EndExposureTask implements ExposureReporter.ClientTask {
    public final String adUnitId;

    public EndExposureTask(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void runOn(AnalyticsClient client) {
        client.endAdUnitExposure(adUnitId);
    }
}
