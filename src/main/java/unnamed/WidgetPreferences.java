/*
 * Reads and writes the widgets' settings in one private SharedPreferences file. Every write uses
 * apply, so it reaches memory at once and disk later. Confirmed widget ids are kept as a set of
 * decimal strings, and the location as the raw bits of two doubles.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The widgets' settings: the 4x3 style chosen in the widget gallery, whether a widget was added,
 * the ids the configure step confirmed and the location it picked.
 */
public final class WidgetPreferences {
    private static final String PREFS = "widget_prefs";
    private static final String KEY_STYLE = "widget_style";
    private static final String KEY_ADDED = "widget_added";
    private static final String KEY_IDS = "widget_ids";
    private static final String KEY_LATITUDE = "widget_latitude";
    private static final String KEY_LONGITUDE = "widget_longitude";

    private WidgetPreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getWidgetStyle(Context context, int defaultStyle) {
        return prefs(context).getInt(KEY_STYLE, defaultStyle);
    }

    public static void saveWidgetStyle(Context context, int style) {
        prefs(context).edit().putInt(KEY_STYLE, style).apply();
    }

    public static void setWidgetAdded(Context context, boolean added) {
        prefs(context).edit().putBoolean(KEY_ADDED, added).apply();
    }

    public static void saveWidgetId(Context context, int appWidgetId) {
        // The set returned by getStringSet must not be changed in place, so it is copied before
        // the add. Adding an id that is already present leaves the set as it was.
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<>()));
        ids.add(String.valueOf(appWidgetId));
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply();
    }

    public static void removeWidgetId(Context context, int appWidgetId) {
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<>()));
        // Writes only when the id was present, so removing an unknown id changes nothing.
        if (ids.remove(String.valueOf(appWidgetId))) {
            prefs(context).edit().putStringSet(KEY_IDS, ids).apply();
        }
    }

    public static void saveWidgetLocation(Context context, double latitude, double longitude) {
        // SharedPreferences has no double type, so each coordinate is stored as its exact 64-bit
        // pattern. For example, 51.5 reads back as exactly 51.5.
        prefs(context).edit()
                .putLong(KEY_LATITUDE, Double.doubleToRawLongBits(latitude))
                .putLong(KEY_LONGITUDE, Double.doubleToRawLongBits(longitude))
                .apply();
    }

    /**
     * @return {latitude, longitude} of the location the widget configure step picked, or null
     */
    public static double[] getWidgetLocation(Context context) {
        SharedPreferences prefs = prefs(context);
        // Both keys must exist, so the 0L defaults below are never used.
        if (!prefs.contains(KEY_LATITUDE) || !prefs.contains(KEY_LONGITUDE)) {
            return null;
        }
        return new double[]{Double.longBitsToDouble(prefs.getLong(KEY_LATITUDE, 0L)),
                Double.longBitsToDouble(prefs.getLong(KEY_LONGITUDE, 0L))};
    }
}
