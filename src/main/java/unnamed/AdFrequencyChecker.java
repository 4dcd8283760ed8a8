package unnamed;

import android.app.Activity;

/**
 * Whether a screen may still be opened once an interstitial has closed: another name of
 * {@link ActivityUtils#isAlive}, which the other close listeners call in the same place.
 */
public final class AdFrequencyChecker {
    private AdFrequencyChecker() {
    }

    public static boolean canShow(Activity activity) {
        return ActivityUtils.isAlive(activity);
    }
}
