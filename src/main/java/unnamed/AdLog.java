/*
 * Global log switch and thin wrapper over android.util.Log under the tag AdLog.
 */
package unnamed;

import android.util.Log;

/**
 * The ad log. It is off unless the AP_AD_LOG setting is "true" (read by AdUnitIds.load).
 */
public final class AdLog {
    private static final String TAG = "AdLog";
    /**
     * volatile so a value set by load on one thread is seen by callbacks on other threads without
     * locking.
     */
    private static volatile boolean logEnabled;

    private AdLog() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Writes unconditionally; callers check isLogEnabled first.
     */
    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
