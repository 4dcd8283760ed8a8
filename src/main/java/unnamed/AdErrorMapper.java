/*
 * Builds the fixed-format error strings for full-screen ad failures.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;

/**
 * The error texts full-screen ads report to their AdEventTracker.
 */
public final class AdErrorMapper {

    private AdErrorMapper() {
    }

    public static String notLoaded(AdUnitInfo unit) {
        // A null unit gives "unit: null" instead of throwing.
        return "Ad is not loaded, unit: " + (unit != null ? unit.getAdUnitId() : null);
    }

    public static String loadFailed(LoadAdError error) {
        // error must be non-null; code 2 with message m gives "code: 2, msg: m".
        return "code: " + error.getCode() + ", msg: " + error.getMessage();
    }
}
