/*
 * Holds the fine and coarse location permissions, requested together as one set.
 */
package unnamed;

import android.Manifest;

/**
 * Permission sets the app asks for.
 */
public final class AppPermissions {
    /** Location, for the weather of the current place. */
    public static final String[] REQUIRED = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private AppPermissions() {
    }
}
