package unnamed;

import android.app.Activity;

/**
 * Another name of {@link ActivityUtils#isAlive}: whether an activity can still take results and
 * start screens.
 */
public final class AppGate {
    private AppGate() {
    }

    public static boolean isReady(Activity activity) {
        return ActivityUtils.isAlive(activity);
    }
}
