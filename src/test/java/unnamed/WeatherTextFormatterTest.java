/*
 * Checks under Robolectric that the units stored through WeatherTextFormatter's setters change
 * what its format methods return, for temperature, visibility, clock time and wind speed. Each
 * test calls a setter before the assertions that depend on it, so no test relies on the settings
 * another test left behind. The default locale is pinned to US for every test and put back
 * afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The unit settings change the formatted text.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTextFormatterTest {
    /**
     * The formatter's setters and format methods both take this Robolectric application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the default locale from before the test, so tearDown can put it back.
     */
    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        // US gives the digits, the "." decimal point and the "PM" marker that the expected strings
        // assume.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        // Restores the locale, so later tests in the same JVM don't inherit US.
        Locale.setDefault(locale);
    }

    @Test
    public void temperatureUnit() {
        WeatherTextFormatter.setTemperatureUnit(context, TemperatureUnit.CELSIUS.getValue());
        assertEquals("20°", WeatherTextFormatter.formatTemperature(context, 20));
        assertEquals("°C", WeatherTextFormatter.getTemperatureUnit(context, false));
        WeatherTextFormatter.setTemperatureUnit(context, UnitSetting.FAHRENHEIT.getValue());
        // The input is in Celsius: 20 × 9/5 + 32 = 68.
        assertEquals("68°", WeatherTextFormatter.formatTemperature(context, 20));
        assertEquals("°F", WeatherTextFormatter.getTemperatureUnit(context, false));
        // Visibility 10 in kilometres is 10 / 1.609 ≈ 6.21, shown in miles with one decimal while
        // Fahrenheit is set.
        assertEquals("6.2 mi", WeatherTextFormatter.formatVisibility(context, 10).getText());
    }

    @Test
    public void clockFormat() {
        // 14 × 3,600,000 + 5 × 60,000 = 50,700,000 ms after the epoch, which is 14:05 GMT.
        long time = 14 * 3600_000L + 5 * 60_000L;
        WeatherTextFormatter.setTimeFormat(context, UnitSetting.TIME_24.getValue());
        assertEquals("14:05", WeatherTextFormatter.formatTime(context, time, "GMT"));
        // The third argument is a time zone ID, so the same instant at +7 hours reads 21:05.
        assertEquals("21:05", WeatherTextFormatter.formatTime(context, time, "GMT+07:00"));
        WeatherTextFormatter.setTimeFormat(context, TimeFormat.TIME_12.getValue());
        // On the 12-hour clock, hour 14 becomes 2 with no leading zero and a PM marker.
        assertEquals("2:05 PM", WeatherTextFormatter.formatTime(context, time, "GMT"));
    }

    @Test
    public void windSpeedUnit() {
        WeatherTextFormatter.setWindSpeedUnit(context, UnitSetting.KILOMETER_PER_HOUR.getValue());
        assertEquals("16 km/h", WeatherTextFormatter.getWindSpeed(context, 16.09).getText());
        WeatherTextFormatter.setWindSpeedUnit(context, UnitSetting.MILES_PER_HOUR.getValue());
        // 16.09 km/h ÷ 1.609 ≈ 10.0, shown as "10" with the unit kept separately.
        FormattedValue speed = WeatherTextFormatter.getWindSpeed(context, 16.09);
        assertEquals("10", speed.getValue());
        assertEquals("mph", speed.getUnit());
    }
}
