/*
 * Gives the main screen's pager read access to the saved locations by position, key or name, and
 * leaves all storage to LocationCityManager's shared list. Every call takes a fresh copy through
 * getCities, so a position holds only against the list at the moment of that call.
 */
package unnamed;

import android.text.TextUtils;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;

/**
 * The saved locations as the main screen's pager reads them; the list is
 * {@link LocationCityManager}'s.
 */
public class LocationRepository {
    public static final LocationRepository INSTANCE = new LocationRepository();

    public ArrayList<LocationCity> getLocations() {
        return LocationCityManager.INSTANCE.getCities();
    }

    /**
     * Null for a position outside the list.
     */
    public LocationCity getLocation(int position) {
        ArrayList<LocationCity> cities = getLocations();
        // A negative or past-the-end position, including any position in an empty list, gives null
        // instead of throwing.
        return position >= 0 && position < cities.size() ? cities.get(position) : null;
    }

    public LocationCity getFirstLocation() {
        return getLocation(0);
    }

    public boolean isEmpty() {
        return getLocations().isEmpty();
    }

    /**
     * The saved location with the key, or with the name when no key is given; null when none.
     */
    public LocationCity findLocation(String key, String name) {
        for (LocationCity city : getLocations()) {
            // A null or empty key switches to matching by name; with both empty nothing matches
            // and null is returned.
            if (!TextUtils.isEmpty(key) ? TextUtils.equals(key, city.getKey())
                    : !TextUtils.isEmpty(name) && TextUtils.equals(name, city.getName())) {
                return city;
            }
        }
        return null;
    }

    public void addLocation(LocationCity city) {
        LocationCityManager.INSTANCE.addCity(city);
    }

    /**
     * The position of the saved location with the city's key, -1 when it is not saved.
     */
    public int indexOf(LocationCity city) {
        ArrayList<LocationCity> cities = getLocations();
        // A null city skips the loop and gives -1.
        for (int i = 0; city != null && i < cities.size(); i++) {
            if (TextUtils.equals(cities.get(i).getKey(), city.getKey())) {
                return i;
            }
        }
        return -1;
    }
}
