package unnamed;

import android.content.Context;

/**
 * The widgets' settings under the names the widget gallery and the configure step use; the store
 * is {@link WidgetPreferences}, so a style saved here is the style the widget draws.
 */
public final class WidgetPrefs {
    private WidgetPrefs() {
    }

    public static void saveWidgetStyle(Context context, int style) {
        WidgetPreferences.saveWidgetStyle(context, style);
    }

    public static void setWidgetEnabled(Context context, boolean enabled) {
        WidgetPreferences.setWidgetAdded(context, enabled);
    }

    public static void saveWidgetId(Context context, int appWidgetId) {
        WidgetPreferences.saveWidgetId(context, appWidgetId);
    }

    public static void saveWidgetLocation(Context context, double latitude, double longitude) {
        WidgetPreferences.saveWidgetLocation(context, latitude, longitude);
    }
}
