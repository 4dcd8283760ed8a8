/*
 * Reads motion durations and interpolators from the context's theme. Each method resolves the
 * attribute, following references, and returns the caller's default when the attribute is missing
 * or of the wrong kind.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

/**
 * Motion values from the context's theme, with the caller's fallback when the theme does not set them.
 */
public final class MotionThemes {
    private MotionThemes() {
    }

    /** An integer duration attribute, in milliseconds. */
    public static int resolveDuration(Context context, int attr, int defaultDuration) {
        TypedValue value = new TypedValue();
        // Only integer-typed values are accepted, so an attribute set to a dimension or a string
        // falls back to defaultDuration.
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return defaultDuration;
    }

    /** An attribute that references an interpolator resource. */
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        TypedValue value = new TypedValue();
        // A zero resourceId means the attribute held an inline value rather than a resource, so
        // there is no interpolator to load.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return AnimationUtils.loadInterpolator(context, value.resourceId);
        }
        return defaultInterpolator;
    }
}
