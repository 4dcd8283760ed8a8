/*
 * A thin wrapper that resolves relative gravity to absolute gravity through AndroidX
 * GravityCompat.
 */
package unnamed;

import androidx.core.view.GravityCompat;

public final class GravityUtils {
    private GravityUtils() {
    }

    /** Turns START/END gravity into LEFT/RIGHT for the given layout direction. */
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    }
}
