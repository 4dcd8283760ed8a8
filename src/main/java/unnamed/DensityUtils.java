/*
 * Thin wrappers over TypedValue.applyDimension: the Context overloads fetch the display metrics
 * and pass them to the metrics overloads, and the int variant rounds the float result.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts density-independent sizes to pixels. dpToPx and dpToPxFloat are one conversion.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // A null context gives null metrics, which are passed straight on.
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    public static float dpToPxWithMetrics(float dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int dpToPxInt(float dp, DisplayMetrics metrics) {
        // Math.round rounds to the nearest integer, with halves going up: 4 dp at density 2.75 is
        // 11.0, giving 11, and 3 dp is 8.25, giving 8.
        return Math.round(dpToPxWithMetrics(dp, metrics));
    }

    public static float spToPx(float sp, DisplayMetrics metrics) {
        // The sp unit follows the user's font scale as well as the screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dpToPxWithMetrics(dp, getDisplayMetrics(context));
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPxInt(dp, getDisplayMetrics(context));
    }
}
