/*
 * Keeps one eagerly created ExposureReporter in a static field, so every caller shares the same
 * instance.
 */
package ads.services;

import ads.exposure.ExposureReporter;

/**
 * The process-wide ad services.
 */
public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final ExposureReporter exposureReporter = new ExposureReporter();
}
