/*
 * Maps a weather icon code to the asset path of its Lottie animation, building
 * "weather/<name>.json" from the name a switch picks. Several codes share one animation, and any
 * code not listed falls back to sunny_day.
 */
package unnamed;

import android.content.Context;

/**
 * The Lottie animation (an asset under assets/weather/) of a weather icon code.
 */
public final class WeatherAnimations {
    private WeatherAnimations() {
    }

    /**
     * The context is not used. As an example, code 35 gives "weather/partly_cloudy_night.json".
     */
    public static String getAnimation(Context context, int iconCode) {
        return "weather/" + getName(iconCode) + ".json";
    }

    /**
     * Codes 9, 10, 27 and 28, and everything outside 1 to 44, fall to the default. Every name
     * returned here must exist as an asset file.
     */
    private static String getName(int iconCode) {
        switch (iconCode) {
            case 1:
            case 2:
                return "sunny_day";
            case 3:
            case 4:
            case 5:
            case 6:
                return "partly_cloudy_day";
            case 7:
            case 8:
                return "cloudy";
            case 11:
                return "fog";
            case 12:
            case 39:
            case 40:
                return "showers";
            case 13:
            case 14:
                return "showers_day";
            case 15:
            case 16:
            case 17:
            case 41:
            case 42:
                return "thunderstorm";
            case 18:
                return "rain";
            case 19:
            case 20:
            case 21:
            case 43:
                return "flurries";
            case 22:
            case 23:
            case 44:
                return "snow";
            case 24:
            case 25:
            case 26:
                return "sleet";
            case 29:
                return "rain_snow";
            case 30:
                return "hot";
            case 31:
                return "cold";
            case 32:
                return "windy";
            case 33:
            case 34:
                return "clear_night";
            case 35:
            case 36:
            case 37:
            case 38:
                return "partly_cloudy_night";
            default:
                return "sunny_day";
        }
    }
}
