/*
 * Wraps UnitSetting so clock-format code uses a two-value enum that maps to the stored ints.
 */
package unnamed;

/**
 * The clock format settings, with the values of {@link UnitSetting}.
 */
public enum TimeFormat {
    TIME_24(UnitSetting.TIME_24),
    TIME_12(UnitSetting.TIME_12);

    private final UnitSetting setting;

    TimeFormat(UnitSetting setting) {
        this.setting = setting;
    }

    public int getValue() {
        return setting.getValue();
    }
}
