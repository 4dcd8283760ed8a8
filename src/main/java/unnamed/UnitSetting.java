/*
 * Gives each unit choice the int that WeatherTextFormatter uses for it. getValue returns that int,
 * and TemperatureUnit and TimeFormat read through it.
 */
package unnamed;

/**
 * The values of the unit settings WeatherTextFormatter stores: temperature unit, clock format and
 * wind speed unit. {@link TemperatureUnit} and {@link TimeFormat} name the same values.
 */
public enum UnitSetting {
    CELSIUS(WeatherTextFormatter.CELSIUS),
    FAHRENHEIT(WeatherTextFormatter.FAHRENHEIT),
    TIME_24(WeatherTextFormatter.TIME_24),
    TIME_12(WeatherTextFormatter.TIME_12),
    KILOMETER_PER_HOUR(WeatherTextFormatter.KMH),
    MILES_PER_HOUR(WeatherTextFormatter.MPH);

    private final int value;

    UnitSetting(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
