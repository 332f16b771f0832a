/*
 * Holds two interpolators as shared constants for callers to pass straight to their animators. The
 * private constructor keeps the class from being instantiated.
 */
package app.ui.widget.design.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * The caption fade runs linearly; the slide slows down as it arrives.
 */
public final class CaptionInterpolators {
    public static final TimeInterpolator fadeInterpolator = new LinearInterpolator();
    public static final TimeInterpolator slideInterpolator = new DecelerateInterpolator();

    private CaptionInterpolators() {
    }
}
