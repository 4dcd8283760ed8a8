/*
 * Static touch-event helper that returns the action with its pointer-index bits removed, so it
 * compares directly to the ACTION_ constants.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Touch event helpers.
 */
public final class MotionEventUtils {
    private MotionEventUtils() {
    }

    /** The action without the pointer index. */
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
