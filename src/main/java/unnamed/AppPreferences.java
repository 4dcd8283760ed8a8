/*
 * Reads and writes the app's settings and flags in one private SharedPreferences file through
 * small typed getters and setters. Each call looks up the file by name on the given context.
 * Writes use apply, so they land in memory at once and reach disk later without blocking. Defaults
 * live in the getters: notifications on, the dialog and tip flags off, and the selected location
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings and flags, in one preferences file.
 */
public final class AppPreferences {
    /**
     * Package-visible, so other classes in this package can open the same file.
     */
    static final String PREFS = "app_preferences";
    private static final String KEY_SELECTED_LOCATION_KEY = "selected_location_key";
    private static final String KEY_SELECTED_LOCATION_NAME = "selected_location_name";
    private static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";
    private static final String KEY_SETTINGS_DIALOG_SHOWN = "settings_dialog_shown";
    private static final String KEY_LOCATION_ENABLED = "location_enabled";
    private static final String KEY_GEO_POINT_TIP_SHOWN = "geo_point_tip_shown";

    private AppPreferences() {
    }

    /**
     * The platform caches SharedPreferences per file name, so calling this on every access returns
     * the same object.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Reads a key defined elsewhere; a value stored under that key with another type makes the
     * read throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /**
     * The location the main screen showed last, found again by key and name on the next start.
     */
    public static void saveSelectedLocation(Context context, String key, String name) {
        // Key and name are written in one edit, so they always change together.
        prefs(context).edit()
                .putString(KEY_SELECTED_LOCATION_KEY, key)
                .putString(KEY_SELECTED_LOCATION_NAME, name)
                .apply();
    }

    public static String getSelectedLocationKey(Context context) {
        // Null until saveSelectedLocation has run once.
        return prefs(context).getString(KEY_SELECTED_LOCATION_KEY, null);
    }

    public static String getSelectedLocationName(Context context) {
        return prefs(context).getString(KEY_SELECTED_LOCATION_NAME, null);
    }

    /**
     * The ongoing weather notification; on until the user turns it off.
     */
    public static boolean isNotificationEnabled(Context context) {
        return prefs(context).getBoolean(KEY_NOTIFICATION_ENABLED, true);
    }

    public static void setNotificationEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_NOTIFICATION_ENABLED, enabled).apply();
    }

    /**
     * Whether the first-run quick settings dialog was shown.
     */
    public static boolean isSettingsDialogShown(Context context) {
        return prefs(context).getBoolean(KEY_SETTINGS_DIALOG_SHOWN, false);
    }

    public static void setSettingsDialogShown(Context context) {
        // A one-way flag: nothing in this class clears it.
        prefs(context).edit().putBoolean(KEY_SETTINGS_DIALOG_SHOWN, true).apply();
    }

    /**
     * Whether the user chose to locate the device for the current location.
     */
    public static void setLocationEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_LOCATION_ENABLED, enabled).apply();
    }

    public static boolean isGeoPointTipShown(Context context) {
        return prefs(context).getBoolean(KEY_GEO_POINT_TIP_SHOWN, false);
    }

    public static void setGeoPointTipShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_GEO_POINT_TIP_SHOWN, shown).apply();
    }
}
