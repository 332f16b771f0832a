/*
 * Immutable value passed to ExposureListener.handleEvent; false means the unit left view.
 */
package ads.exposure;

/**
 * One change of exposure: isExposed is true when the ad unit came into view.
 */
public final class ExposureEvent {
    public final boolean isExposed;

    public ExposureEvent(boolean isExposed) {
        this.isExposed = isExposed;
    }
}
