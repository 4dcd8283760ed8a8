/*
 * Wraps PathInterpolatorCompat so callers get a cubic Bezier easing curve as a plain
 * TimeInterpolator; the class holds no state.
 */
package unnamed;

import android.animation.TimeInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class Interpolators {
    private Interpolators() {
    }

    /** A cubic Bezier easing curve from (0,0) to (1,1) with the two given control points. */
    public static TimeInterpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return PathInterpolatorCompat.create(x1, y1, x2, y2);
    }
}
