/*
 * Turns a "lat,lng" string into current conditions in two lookups: CityLoader finds the city at
 * the coordinates, then CurrentWeatherLoader fetches conditions by that city's key. Both flags
 * pass unchanged to each lookup.
 */
package unnamed;

import android.content.Context;

import com.cynedor.radar.weatherforecast.model.City;

/**
 * Loads the current conditions of a position given as "lat,lng": the city at that position, then
 * its conditions.
 */
public class CoordinateWeatherLoader {
    public static final CoordinateWeatherLoader INSTANCE = new CoordinateWeatherLoader();

    /**
     * Null for a malformed position, or when no city or no conditions can be loaded.
     */
    public CurrentConditions load(Context context, String position, boolean forceRefresh, boolean retryOnFailure) {
        // A null position becomes an empty array, so it fails the length check below; "1.5,2,3"
        // also fails because it has three parts.
        String[] parts = position != null ? position.split(",") : new String[0];
        if (parts.length != 2) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            City city = CityLoader.INSTANCE.findByPosition(context, latitude, longitude, forceRefresh, retryOnFailure);
            // A missing or invalid city short-circuits to null without any conditions request.
            return city != null && city.isValid()
                    ? CurrentWeatherLoader.INSTANCE.getCurrentConditions(context, city.getKey(), forceRefresh, retryOnFailure)
                    : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
