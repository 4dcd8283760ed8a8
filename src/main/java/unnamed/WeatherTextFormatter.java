/*
 * Static helpers that read the user's unit and clock choices from private SharedPreferences on
 * every call, so each result reflects the current setting without any caching here. Incoming
 * values are metric; the temperature setting alone also decides whether the other measures switch
 * to imperial, while wind speed has its own setting. Numbers are formatted with the default locale
 * and paired with their unit in a FormattedValue. Every date and time path goes through formatTime
 * with a SimpleDateFormat pattern and a zone resolved by zone().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Units and formatting of weather values. Values arrive in metric units (Celsius, km/h, mm, km, m,
 * mb) and are converted to the units the user chose. Three settings are stored: the temperature
 * unit, the wind speed unit and the 12/24-hour clock; with Fahrenheit the other measures
 * (precipitation, visibility, ceiling, pressure, distance) are shown in imperial units too.
 * Times are shown in the time zone id given with them (e.g. "GMT+07:00"), or the device's zone for
 * null.
 */
public final class WeatherTextFormatter {
    /**
     * Name of the preference file; all three settings are stored in it as ints.
     */
    static final String PREFS = "weather_units";
    static final String KEY_TEMPERATURE_UNIT = "temperature_unit";
    static final String KEY_WIND_SPEED_UNIT = "wind_speed_unit";
    static final String KEY_TIME_FORMAT = "time_format";
    /** Temperature units as stored. */
    public static final int CELSIUS = 0;
    public static final int FAHRENHEIT = 1;
    /** Wind speed units as stored. */
    public static final int KMH = 0;
    public static final int MPH = 1;
    public static final int MS = 2;
    /** Clock formats as stored. */
    public static final int TIME_24 = 0;
    public static final int TIME_12 = 1;
    /** Results of {@link #timeOfDay}. */
    public static final int DAY = 0;
    public static final int NIGHT = 1;

    /**
     * Sixteen points clockwise from north, each covering 22.5 degrees.
     */
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private WeatherTextFormatter() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getTemperatureUnit(Context context) {
        // Celsius until the user picks a unit.
        return prefs(context).getInt(KEY_TEMPERATURE_UNIT, CELSIUS);
    }

    public static void setTemperatureUnit(Context context, int unit) {
        // apply writes to disk in the background, but the in-memory value changes at once, so the
        // next read already sees it.
        prefs(context).edit().putInt(KEY_TEMPERATURE_UNIT, unit).apply();
    }

    public static int getWindSpeedUnit(Context context) {
        return prefs(context).getInt(KEY_WIND_SPEED_UNIT, KMH);
    }

    public static void setWindSpeedUnit(Context context, int unit) {
        prefs(context).edit().putInt(KEY_WIND_SPEED_UNIT, unit).apply();
    }

    /**
     * The clock the user chose; until then the device's own 12/24-hour setting.
     */
    public static int getTimeFormat(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.contains(KEY_TIME_FORMAT)) {
            // Present only after the user chose, so the default here is not used.
            return prefs.getInt(KEY_TIME_FORMAT, TIME_24);
        }
        // Until a choice is saved, the result follows the device setting and changes whenever that
        // setting changes.
        return android.text.format.DateFormat.is24HourFormat(context) ? TIME_24 : TIME_12;
    }

    public static void setTimeFormat(Context context, int format) {
        prefs(context).edit().putInt(KEY_TIME_FORMAT, format).apply();
    }

    private static boolean isImperial(Context context) {
        // Imperial depends on the temperature unit only; the wind speed unit has no effect on it.
        return getTemperatureUnit(context) == FAHRENHEIT;
    }

    private static boolean is12Hour(Context context) {
        return getTimeFormat(context) == TIME_12;
    }

    // ---- temperature

    /**
     * @return a Celsius value in the user's temperature unit
     */
    public static double convertTemperature(Context context, double celsius) {
        // Example: 25 °C gives 25 × 9 / 5 + 32 = 77 °F.
        return getTemperatureUnit(context) == FAHRENHEIT ? celsius * 9 / 5 + 32 : celsius;
    }

    /**
     * @return a Celsius value in the user's unit, rounded, with a degree sign, e.g. "23°"
     */
    public static String formatTemperature(Context context, double celsius) {
        // Math.round rounds halves up, so 22.5 gives 23 and −0.5 gives 0; digits follow the
        // default locale.
        return String.format(Locale.getDefault(), "%d°", Math.round(convertTemperature(context, celsius)));
    }

    /**
     * The rounded number alone, with the unit ("°C" or "°F") as its unit part.
     */
    public static FormattedValue getTemperature(Context context, double celsius) {
        // String.valueOf always yields ASCII digits, unlike the locale-formatted
        // formatTemperature.
        String value = String.valueOf(Math.round(convertTemperature(context, celsius)));
        return new FormattedValue(value, getTemperatureUnit(context, false), value);
    }

    /**
     * @param alternate false for the user's unit, true for the other one
     * @return "°C" or "°F"
     */
    public static String getTemperatureUnit(Context context, boolean alternate) {
        boolean fahrenheit = getTemperatureUnit(context) == FAHRENHEIT;
        // Example: with Fahrenheit chosen, alternate false gives "°F" and alternate true gives
        // "°C"; with Celsius it is the other way round.
        return fahrenheit != alternate ? "°F" : "°C";
    }

    // ---- wind

    /**
     * @return a km/h speed in the user's wind speed unit, with that unit
     */
    public static FormattedValue getWindSpeed(Context context, double kmh) {
        switch (getWindSpeedUnit(context)) {
            case MPH:
                // 1.609344 km per mile; 30 km/h gives 18.64, shown as "19" mph.
                return new FormattedValue(format("%.0f", kmh / 1.609344), "mph");
            case MS:
                // 3.6 km/h per m/s; 36 km/h gives "10.0" m/s, the only wind unit shown with a
                // decimal.
                return new FormattedValue(format("%.1f", kmh / 3.6), "m/s");
            default:
                // Used for KMH and for any stored value that is not MPH or MS.
                return new FormattedValue(format("%.0f", kmh), "km/h");
        }
    }

    public static String formatSpeed(Context context, double kmh) {
        return getWindSpeed(context, kmh).getText();
    }

    /**
     * The compass point the wind comes from with its degrees, e.g. "NE 45°". The name is worked out
     * from the degrees when none is given.
     */
    public static String formatWindDirection(Context context, double degrees, String name) {
        // Example: 350 degrees gives 350 / 22.5 = 15.56, rounded to 16, and 16 % 16 = 0, so "N";
        // 45 degrees gives index 2, "NE". Negative degrees are normalized first, so −90 reads as
        // "W 270°".
        String point = TextUtils.isEmpty(name) ? COMPASS[(int) Math.round(normalize(degrees) / 22.5) % 16] : name;
        return point + " " + Math.round(normalize(degrees)) + "°";
    }

    /**
     * Rotation of an arrow that points where the wind blows to (the wind comes from the given
     * degrees).
     */
    public static float getWindArrowRotation(double degrees) {
        // Adding 180 turns where the wind comes from into where it blows to: wind from 90 degrees
        // gives an arrow at 270.
        return (float) normalize(degrees + 180);
    }

    private static double normalize(double degrees) {
        // Java's % keeps the sign of the dividend, so −90 % 360 is −90, and adding 360 gives 270;
        // 720 gives 0.
        double value = degrees % 360;
        return value < 0 ? value + 360 : value;
    }

    // ---- other measures

    /**
     * mm, or inches with Fahrenheit.
     */
    public static FormattedValue formatPrecipitation(Context context, double mm) {
        // 25.4 mm per inch; 12.7 mm gives "0.50" in.
        return isImperial(context)
                ? new FormattedValue(format("%.2f", mm / 25.4), "in")
                : new FormattedValue(format("%.1f", mm), "mm");
    }

    /**
     * cm, or inches with Fahrenheit.
     */
    public static FormattedValue formatSnowfall(Context context, double cm) {
        // 2.54 cm per inch; 10 cm gives "3.9" in.
        return isImperial(context)
                ? new FormattedValue(format("%.1f", cm / 2.54), "in")
                : new FormattedValue(format("%.1f", cm), "cm");
    }

    /**
     * km, or miles with Fahrenheit.
     */
    public static FormattedValue formatVisibility(Context context, double km) {
        return isImperial(context)
                ? new FormattedValue(format("%.1f", km / 1.609344), "mi")
                : new FormattedValue(format("%.1f", km), "km");
    }

    /**
     * m, or feet with Fahrenheit.
     */
    public static FormattedValue formatCloudCeiling(Context context, double meters) {
        // 0.3048 m per foot; 1000 m gives "3281" ft.
        return isImperial(context)
                ? new FormattedValue(format("%.0f", meters / 0.3048), "ft")
                : new FormattedValue(format("%.0f", meters), "m");
    }

    /**
     * mb, or inches of mercury with Fahrenheit.
     */
    public static FormattedValue formatPressure(Context context, double mb) {
        // Example: 1013 mb × 0.0295299830714 gives "29.91" inHg.
        return isImperial(context)
                ? new FormattedValue(format("%.2f", mb * 0.0295299830714), "inHg")
                : new FormattedValue(format("%.0f", mb), "mb");
    }

    /**
     * km, or miles with Fahrenheit.
     */
    public static FormattedValue formatDistance(Context context, double km) {
        return isImperial(context)
                ? new FormattedValue(format("%.0f", km / 1.609344), "mi")
                : new FormattedValue(format("%.0f", km), "km");
    }

    private static String format(String pattern, double value) {
        // The default locale decides the decimal separator, so "1.5" may appear as "1,5".
        return String.format(Locale.getDefault(), pattern, value);
    }

    // ---- times and dates

    /**
     * The clock time in the user's format, e.g. "14:05" or "2:05 PM".
     */
    public static String formatTime(Context context, long time, String timeZone) {
        // "h:mm a" gives a 12-hour time with AM/PM; "HH:mm" gives a zero-padded 24-hour time.
        return formatTime(is12Hour(context) ? "h:mm a" : "HH:mm", time, timeZone);
    }

    /**
     * @param pattern a {@link SimpleDateFormat} pattern
     */
    public static String formatTime(String pattern, long time, String timeZone) {
        // A new formatter is made on every call, so no SimpleDateFormat instance is ever shared
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone(timeZone));
        return format.format(new Date(time));
    }

    /**
     * The hour of an hourly forecast, e.g. "14:00" or "2 PM"; the first hour of a day shows the date
     * instead, with a "/" (e.g. "5/1").
     */
    public static String formatHour(Context context, long time, String timeZone) {
        // Midnight is checked in the same zone the text is formatted in, so the date label marks
        // local day starts.
        Calendar calendar = Calendar.getInstance(zone(timeZone));
        calendar.setTimeInMillis(time);
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
            return formatTime("M/d", time, timeZone);
        }
        // In 12-hour mode the hour appears without minutes, such as "2 PM".
        return formatTime(is12Hour(context) ? "h a" : "HH:mm", time, timeZone);
    }

    /**
     * The abbreviated weekday, e.g. "Mon".
     */
    public static String formatWeekday(long time, String timeZone) {
        return formatTime("EEE", time, timeZone);
    }

    /**
     * The month and day, e.g. "May 1".
     */
    public static String formatDate(Context context, long time, String timeZone) {
        // getBestDateTimePattern orders the skeleton's fields for the default locale, so "MMMd"
        // may come out as "d MMM".
        return formatTime(bestPattern("MMMd"), time, timeZone);
    }

    /**
     * The short numeric date, e.g. "5/1".
     */
    public static String formatDate(long time, String timeZone) {
        return formatTime(bestPattern("Md"), time, timeZone);
    }

    /**
     * A date and time in the device's zone, e.g. "May 1, 14:05".
     */
    public static String formatDate(Context context, long time) {
        // A null zone makes zone() fall back to the device's zone.
        return formatDateTime(context, time, null);
    }

    /**
     * A date and time, e.g. "May 1, 14:05" or "May 1, 2:05 PM".
     */
    public static String formatDateTime(Context context, long time, String timeZone) {
        return formatDate(context, time, timeZone) + ", " + formatTime(context, time, timeZone);
    }

    /**
     * The title of a day tab, e.g. "Mon, May 1".
     */
    public static String formatDayTitle(Context context, long time, String timeZone) {
        return formatTime(bestPattern("EEEMMMd"), time, timeZone);
    }

    /**
     * The date pattern of the widget clocks, e.g. "EEE, MMM d".
     */
    public static String getDateFormat(Context context) {
        return bestPattern("EEEMMMd");
    }

    /**
     * {@link #DAY} from 6:00 to 17:59 local time, else {@link #NIGHT}.
     */
    public static int timeOfDay(long time, String timeZone) {
        Calendar calendar = Calendar.getInstance(zone(timeZone));
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Example: hour 6 is DAY and hour 18 is NIGHT; the hour is read in the given zone.
        return hour >= 6 && hour < 18 ? DAY : NIGHT;
    }

    private static String bestPattern(String skeleton) {
        return android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
    }

    private static TimeZone zone(String timeZone) {
        // A null or empty id means the device's zone; TimeZone.getTimeZone returns GMT for an id
        // it doesn't recognize.
        return TextUtils.isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
    }
}
