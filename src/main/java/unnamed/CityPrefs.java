/*
 * Stores one timestamp per location key in a private preferences file. markRefreshed writes the
 * current time, and isPendingRefresh measures the age of that time against the interval.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When each location's weather was last loaded fresh, by location key. A location is due for a
 * fresh load when it never was, or when the last one is older than {@link #REFRESH_INTERVAL}.
 */
public final class CityPrefs {
    static final String PREFS = "city_prefs";
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    public static final long REFRESH_INTERVAL = 30 * 60 * 1000L;

    private CityPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void markRefreshed(Context context, String cityId) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        prefs(context).edit().putLong(cityId, System.currentTimeMillis()).apply();
    }

    /**
     * @return epoch ms of the last fresh load, 0 when there was none
     */
    public static long getLastUpdateTime(Context context, String cityId) {
        return prefs(context).getLong(cityId, 0L);
    }

    public static boolean isPendingRefresh(Context context, String cityId) {
        // A key with no entry reads 0, so its age is the whole epoch time and it is due. A clock
        // set back below the stored time gives a negative age and no refresh.
        return System.currentTimeMillis() - getLastUpdateTime(context, cityId) >= REFRESH_INTERVAL;
    }
}
