/*
 * Callback for ExposureEvent values; isExposed tells entering from leaving.
 */
package ads.exposure;

/**
 * Receives changes of an ad unit's exposure.
 */
public interface ExposureListener {
    void handleEvent(ExposureEvent event);
}
