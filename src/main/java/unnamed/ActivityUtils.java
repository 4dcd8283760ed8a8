/*
 * Checks whether a context can still be used for UI work, looking through wrapper contexts to the
 * activity behind them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Activity state checks.
 */
public class ActivityUtils {
    protected ActivityUtils() {
    }

    /**
     * @return false for null and for an activity that is finishing or destroyed; true for any other
     * context
     */
    public static boolean isAlive(Context context) {
        if (context == null) return false;
        Context base = context;
        // Activity is itself a ContextWrapper, so the loop has to stop there; a themed wrapper
        // around an activity unwraps to that activity.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            final Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
