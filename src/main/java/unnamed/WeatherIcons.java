/*
 * Resolves widget icon drawables by reflection on DrawableResources. The field name is a prefix
 * plus the icon code as three digits.
 */
package unnamed;

/**
 * Drawable ids of the weather icon codes (1 to 44; codes 9, 10, 27 and 28 are not used by the
 * service), looked up by name in {@link DrawableResources}.
 */
public final class WeatherIcons {
    private WeatherIcons() {
    }

    /**
     * The widget icon of an hour's icon code; code 1 (sunny) for an unknown code.
     */
    public static int getHourlyIconRes(int iconCode) {
        return lookup("ic_weather_widget_", iconCode);
    }

    /**
     * The widget icon of a day's icon code.
     */
    public static int getDailyIconRes(int iconCode) {
        return getHourlyIconRes(iconCode);
    }

    private static int lookup(String prefix, int iconCode) {
        try {
            // Code 7 looks up the field "ic_weather_widget_007", and getInt(null) reads it as a
            // static int.
            return DrawableResources.class.getField(String.format(java.util.Locale.US, "%s%03d", prefix, iconCode)).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A missing field is retried once with code 1. If code 1 is also missing, 0 is
            // returned, so the recursion always stops after one retry.
            return iconCode == 1 ? 0 : lookup(prefix, 1);
        }
    }
}
