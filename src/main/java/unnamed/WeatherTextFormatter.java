package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Units and formatting of weather values. Values arrive in metric units (Celsius, km/h) and are
 * converted to the units the user chose.
 */
public final class WeatherTextFormatter {
    static final String PREFS = "weather_units";
    static final String KEY_TEMPERATURE_UNIT = "temperature_unit";
    static final String KEY_WIND_SPEED_UNIT = "wind_speed_unit";
    /** Temperature units as stored. */
    public static final int CELSIUS = 0;
    public static final int FAHRENHEIT = 1;
    /** Wind speed units as stored. */
    public static final int KMH = 0;
    public static final int MPH = 1;
    public static final int MS = 2;

    private WeatherTextFormatter() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getTemperatureUnit(Context context) {
        return prefs(context).getInt(KEY_TEMPERATURE_UNIT, CELSIUS);
    }

    public static int getWindSpeedUnit(Context context) {
        return prefs(context).getInt(KEY_WIND_SPEED_UNIT, KMH);
    }

    /**
     * @return a Celsius value in the user's temperature unit
     */
    public static double convertTemperature(Context context, double celsius) {
        return getTemperatureUnit(context) == FAHRENHEIT ? celsius * 9 / 5 + 32 : celsius;
    }

    /**
     * @return a km/h speed in the user's wind speed unit, with that unit
     */
    public static FormattedValue getWindSpeed(Context context, double kmh) {
        switch (getWindSpeedUnit(context)) {
            case MPH:
                return new FormattedValue(String.format(Locale.getDefault(), "%.0f mph", kmh / 1.609344));
            case MS:
                return new FormattedValue(String.format(Locale.getDefault(), "%.1f m/s", kmh / 3.6));
            default:
                return new FormattedValue(String.format(Locale.getDefault(), "%.0f km/h", kmh));
        }
    }

    /**
     * @return a Celsius value in the user's unit, rounded, with a degree sign, e.g. "23°"
     */
    public static String formatTemperature(Context context, double celsius) {
        return String.format(Locale.getDefault(), "%d°", Math.round(convertTemperature(context, celsius)));
    }

    public static FormattedValue formatWindSpeed(Context context, double kmh) {
        return getWindSpeed(context, kmh);
    }
}
