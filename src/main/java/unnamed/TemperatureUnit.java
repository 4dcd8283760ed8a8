/*
 * Wraps UnitSetting so temperature code can use a two-value enum while storing the same int
 * values.
 */
package unnamed;

/**
 * The temperature unit settings, with the values of {@link UnitSetting}.
 */
public enum TemperatureUnit {
    CELSIUS(UnitSetting.CELSIUS),
    FAHRENHEIT(UnitSetting.FAHRENHEIT);

    private final UnitSetting setting;

    TemperatureUnit(UnitSetting setting) {
        this.setting = setting;
    }

    public int getValue() {
        return setting.getValue();
    }
}
