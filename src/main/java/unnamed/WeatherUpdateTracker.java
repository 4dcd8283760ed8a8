package unnamed;

import android.content.Context;

/**
 * Whether a location's weather is due for a fresh load; the times are {@link CityPrefs}'.
 */
public final class WeatherUpdateTracker {
    private WeatherUpdateTracker() {
    }

    public static boolean isUpdateDue(Context context, String key) {
        return CityPrefs.isPendingRefresh(context, key);
    }

    public static void markUpdated(Context context, String key) {
        CityPrefs.markRefreshed(context, key);
    }
}
