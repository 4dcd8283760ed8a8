/*
 * Defines four launch action strings and tells whether an intent action is one of them.
 */
package unnamed;

/**
 * Intent actions that open a detail screen straight from a shortcut, notification or widget.
 */
public final class LaunchActions {
    public static final String CURRENT_WEATHER = "CURRENT_WEATHER";
    public static final String MINUTE_CAST = "MINUTE_CAST";
    public static final String HOURLY_WEATHER = "HOURLY_WEATHER";
    public static final String DAILY_WEATHER = "DAILY_WEATHER";

    private LaunchActions() {
    }

    public static boolean isLaunchAction(String action) {
        // Each check calls equals on the constant, so a null action simply gives false.
        return CURRENT_WEATHER.equals(action) || MINUTE_CAST.equals(action)
                || HOURLY_WEATHER.equals(action) || DAILY_WEATHER.equals(action);
    }
}
