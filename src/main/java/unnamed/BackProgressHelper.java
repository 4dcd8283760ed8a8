/*
 * Base for views that follow a back gesture. It holds the latest BackEvent, which subclasses store
 * and swap through setBackProgress, updateBackProgress, cancelBackProgress and
 * consumeBackProgress, and it resolves the theme's easing curve and three durations once when
 * built.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.View;

public abstract class BackProgressHelper {
    private final TimeInterpolator interpolator;
    protected final View view;
    protected final int mediumDuration;
    protected final int shortDuration;
    protected final int shortestDuration;
    /**
     * Null until a subclass stores an event, and null again after cancel or consume.
     */
    private BackEvent backProgress;

    public BackProgressHelper(View view) {
        this.view = view;
        Context context = view.getContext();
        // Falls back to a cubic Bézier with control points (0,0) and (0,1) when the theme does not
        // define this easing attribute.
        interpolator = MotionThemes.resolveInterpolator(
                context, AttrIds.motionEasingStandardDecelerateInterpolator, Interpolators.cubicBezier(0.0F, 0.0F, 0.0F, 1.0F));
        // Defaults of 300, 150 and 100 apply when the theme does not supply these durations.
        mediumDuration = MotionThemes.resolveDuration(context, AttrIds.motionDurationMedium2, 300);
        shortDuration = MotionThemes.resolveDuration(context, AttrIds.motionDurationShort3, 150);
        shortestDuration = MotionThemes.resolveDuration(context, AttrIds.motionDurationShort2, 100);
    }

    public float interpolate(float input) {
        return interpolator.getInterpolation(input);
    }

    protected BackEvent cancelBackProgress() {
        // A missing event is only logged; the method still returns null and clears the field.
        if (backProgress == null) {
            Log.w(
                    "MaterialBackHelper", "Must call startBackProgress() and updateBackProgress() before cancelBackProgress()");
        }
        BackEvent progress = backProgress;
        backProgress = null;
        return progress;
    }

    /**
     * Same hand-off as cancelBackProgress but silent: returns the stored event, possibly null, and
     * empties the slot so a second call returns null.
     */
    public BackEvent consumeBackProgress() {
        BackEvent backProgress = this.backProgress;
        this.backProgress = null;
        return backProgress;
    }

    protected void setBackProgress(BackEvent progress) {
        backProgress = progress;
    }

    protected BackEvent updateBackProgress(BackEvent progress) {
        // Only logs when no event was stored; the new event is stored anyway and null is returned
        // as the previous one.
        if (backProgress == null) {
            Log.w("MaterialBackHelper", "Must call startBackProgress() before updateBackProgress()");
        }
        BackEvent prev = backProgress;
        backProgress = progress;
        return prev;
    }
}
