/*
 * Stand-in for a remote switch of the maker's own app/ad base library (remote config, not served by
 * any registry). There is no remote config here, so the caller's default decides.
 */
package unnamed;

import android.content.Context;

public final class AdGate {
    private AdGate() {
    }

    public static boolean isEnabled(Context context, boolean defaultValue) {
        return defaultValue;
    }
}
