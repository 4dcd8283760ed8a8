/*
 * Picks a full-screen background drawable for a weather icon code. A switch groups the codes into
 * sunny, cloudy, overcast, fog, rain, thunder, snow and ice, and each group has a day and a night
 * image. Codes outside these groups get standard().
 */
package unnamed;

/**
 * Full-screen background image for a weather icon code (1-44) at a time of day.
 */
public final class WeatherBackgrounds {
    private WeatherBackgrounds() {
    }

    /**
     * @param iconCode  weather icon code; 33-44 are night icons
     * @param timeOfDay {@link WeatherTextFormatter#DAY} or {@link WeatherTextFormatter#NIGHT}
     */
    public static int forWeather(int iconCode, int timeOfDay) {
        // Night icons force the night image even in daytime. forWeather(35, DAY) and forWeather(3,
        // NIGHT) both give cloudy night, while forWeather(3, DAY) gives cloudy day.
        final boolean day = timeOfDay == WeatherTextFormatter.DAY && iconCode < 33;
        switch (iconCode) {
            case 1: case 2: case 30: case 33: case 34:
                return day ? R.drawable.bg_weather_sunny_day : R.drawable.bg_weather_sunny_night;
            case 3: case 4: case 6: case 32: case 35: case 36: case 38:
                return day ? R.drawable.bg_weather_cloudy_day : R.drawable.bg_weather_cloudy_night;
            case 7: case 8:
                return day ? R.drawable.bg_weather_overcast_day : R.drawable.bg_weather_overcast_night;
            case 5: case 11: case 37:
                return day ? R.drawable.bg_weather_fog_day : R.drawable.bg_weather_fog_night;
            case 12: case 13: case 14: case 18: case 39: case 40:
                return day ? R.drawable.bg_weather_rain_day : R.drawable.bg_weather_rain_night;
            case 15: case 16: case 17: case 41: case 42:
                return day ? R.drawable.bg_weather_thunder_day : R.drawable.bg_weather_thunder_night;
            case 19: case 20: case 21: case 22: case 23: case 43: case 44:
                return day ? R.drawable.bg_weather_snowing_day : R.drawable.bg_weather_snowing_night;
            case 24: case 25: case 26: case 29: case 31:
                return day ? R.drawable.bg_weather_ice_day : R.drawable.bg_weather_ice_night;
            // Unlisted codes, such as 0, 9, 10, 27 or 28, get the default background whatever the
            // time of day.
            default:
                return standard();
        }
    }

    /** The background of screens that show no particular weather. */
    public static int standard() {
        return R.drawable.bg_weather_default;
    }
}
