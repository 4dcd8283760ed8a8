/*
 * Forwards the current city and save requests to LocationCityManager's shared instance, keeping no
 * state of its own; setCurrent alone does not call save.
 */
package unnamed;

import android.content.Context;

import com.cynedor.radar.weatherforecast.model.LocationCity;

/**
 * The current location as a weather page updates it after a fix; it is kept in
 * {@link LocationCityManager}'s list.
 */
public class LocationCityCache {
    public static final LocationCityCache INSTANCE = new LocationCityCache();

    public void setCurrent(LocationCity city) {
        LocationCityManager.INSTANCE.replaceCurrentLocationCity(city);
    }

    public void save(Context context) {
        LocationCityManager.INSTANCE.save(context);
    }
}
