/*
 * Keeps the ordered list of saved locations in memory behind one shared instance and copies it
 * into private preferences as a JSON array after each change. load must run first with a context.
 * Until then appContext is null, write does nothing, and changes stay in memory only. Cities are
 * matched by key through indexOfKey: adding skips duplicates, and removal and the current-location
 * setters find their entries by key, while reordering works by position. Every public mutator
 * except setLocationCity is synchronized, and setLocationCity only calls synchronized ones, so
 * readers always get a consistent copy from getCities.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The saved locations, in the order the user keeps them; the current (GPS or IP) location is one of
 * them, marked current. A page's newer fix replaces it in place; a fix in the location list keeps
 * it as a saved city, as the list does. Every change is
 * written to preferences at once, so the list survives a restart. {@link LocationRepository},
 * {@link LocationCityCache} and {@link CityRepository} read and write this same list.
 * <p>
 * The list is read from preferences when the app starts (WeatherApplication) or at the first call
 * that brings a context.
 */
public class LocationCityManager {
    /**
     * The one shared list the repositories and screens go through; another instance would keep a
     * separate in-memory list over the same preferences entry.
     */
    public static final LocationCityManager INSTANCE = new LocationCityManager();
    /**
     * Package-visible file name; its cities key holds the whole list as one JSON string.
     */
    static final String PREFS = "saved_locations";
    private static final String KEY_CITIES = "cities";

    /**
     * Callers only ever get copies of this list, but the LocationCity objects inside are shared,
     * so setCurrent on a returned city changes the saved entry too.
     */
    private final ArrayList<LocationCity> cities = new ArrayList<>();
    /**
     * Also records whether the list was read: load compares it by identity with the caller's
     * application context.
     */
    private Context appContext;

    /**
     * Reads the saved list of the context's application; nothing to do when it was read already.
     */
    public synchronized void load(Context context) {
        // Comparing application contexts makes every later call from any Activity of the same app
        // a no-op, so in-memory edits are never overwritten by a re-read.
        Context application = context.getApplicationContext();
        if (appContext == application) {
            return;
        }
        appContext = application;
        // Cleared so the list holds only what this context's preferences contain; no stored
        // string, or an empty one, leaves it empty.
        cities.clear();
        String json = prefs().getString(KEY_CITIES, null);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                LocationCity city = fromJson(array.optJSONObject(i));
                // Entries failing isValid are dropped here, and the next write leaves them out of
                // preferences.
                if (city != null && city.isValid()) {
                    cities.add(city);
                }
            }
        } catch (Throwable ignored) {
            // an unreadable list starts empty
        }
    }

    /**
     * A copy of the list.
     */
    public synchronized ArrayList<LocationCity> getCities() {
        // Shallow copy: callers may add, remove or reorder it without touching the saved list.
        return new ArrayList<>(cities);
    }

    /**
     * Appends a city unless one with its key is saved already.
     */
    public synchronized void addCity(LocationCity city) {
        // A null, invalid or duplicate-key city is ignored and nothing is written.
        if (city != null && city.isValid() && indexOfKey(city.getKey()) < 0) {
            cities.add(city);
            write();
        }
    }

    /**
     * Removes the cities with the keys of the given ones.
     */
    public synchronized void removeCities(List<LocationCity> removed) {
        if (removed == null) {
            return;
        }
        for (LocationCity city : removed) {
            // Matched by key rather than identity, so a copy from getCities or a freshly built
            // city removes the saved one; null entries and unknown keys are skipped.
            int index = city != null ? indexOfKey(city.getKey()) : -1;
            if (index >= 0) {
                cities.remove(index);
            }
        }
        // Written once after all removals, even when none matched.
        write();
    }

    public synchronized void moveCity(int from, int to) {
        if (from >= 0 && from < cities.size() && to >= 0 && to < cities.size() && from != to) {
            // Removes first, then inserts at to, so to counts in the shortened list: moving 0 to 2
            // in [A, B, C] gives [B, C, A].
            cities.add(to, cities.remove(from));
            write();
        }
    }

    /**
     * Makes the city the only current location, as the location list shows a fix: the saved city
     * with its key is marked where it stands, another goes first, and the previous current
     * location stays as a saved city. The city itself is kept, so the list's row shares its mark.
     */
    public synchronized void setCurrentLocationCity(LocationCity city) {
        if (city == null || !city.isValid()) {
            return;
        }
        // Clearing every flag first leaves at most one entry marked current.
        for (LocationCity saved : cities) {
            saved.setCurrent(false);
        }
        city.setCurrent(true);
        int sameKey = indexOfKey(city.getKey());
        if (sameKey >= 0) {
            // Example: with [A, B*, C] (B current) and C given, B loses its mark and stays second
            // while C is marked in its own slot, giving [A, B, C*]; a new city D would instead
            // give [D*, A, B, C].
            cities.set(sameKey, city);
        } else {
            cities.add(0, city);
        }
        write();
    }

    /**
     * Makes the city the current location after a page's fix. It takes the place of the previous
     * current location, or of the saved city with its key, or goes first.
     */
    public synchronized void replaceCurrentLocationCity(LocationCity city) {
        if (city == null || !city.isValid()) {
            return;
        }
        // The caller's object is never stored or marked here; a new current entry is built from a
        // plain City copy of its fields plus its locationEnabled flag.
        LocationCity current = LocationCity.createCurrentLocation(toCity(city), city.isLocationEnabled());
        int sameKey = indexOfKey(city.getKey());
        int previous = -1;
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).isCurrent()) {
                previous = i;
                break;
            }
        }
        // The current entry and the city with this key sit at different places: the new entry
        // takes the key's slot and the old current entry is dropped. Example: with [P*, A, K] and
        // key K, set index 2, then remove 0, gives [A, K*]. Setting before removing keeps sameKey
        // valid; removing first would shift it whenever previous lies before it.
        if (previous >= 0 && sameKey >= 0 && previous != sameKey) {
            cities.set(sameKey, current);
            cities.remove(previous);
        } else if (previous >= 0) {
            // Otherwise the old current slot is reused, also when it already has this key, so the
            // order the user set is kept.
            cities.set(previous, current);
        } else if (sameKey >= 0) {
            cities.set(sameKey, current);
        } else {
            // With no current entry and the key not saved, the new location goes first.
            cities.add(0, current);
        }
        write();
    }

    /**
     * The location the user picked on the first-location screen: the current location or a city
     * picked by hand.
     */
    public void setLocationCity(LocationCity city) {
        // Chosen by the city's own current flag; a non-current city whose key is already saved
        // leaves the list unchanged.
        if (city != null && city.isCurrent()) {
            setCurrentLocationCity(city);
        } else {
            addCity(city);
        }
    }

    public synchronized void save(Context context) {
        // load does nothing for an app whose list was already read, so this binds a context only
        // on the first call and then forces a full write.
        load(context);
        write();
    }

    /**
     * A screen that edited the list is going away: the list is written out.
     */
    public synchronized void unregister(Object owner) {
        write();
    }

    /**
     * The application context the list was read with; null before it was read.
     */
    synchronized Context getContext() {
        // LocationHelper falls back to this context before it has made any request.
        return appContext;
    }

    private int indexOfKey(String key) {
        for (int i = 0; i < cities.size(); i++) {
            // TextUtils.equals treats two null keys as equal, so a null key matches the first
            // entry without a key.
            if (TextUtils.equals(cities.get(i).getKey(), key)) {
                return i;
            }
        }
        return -1;
    }

    private SharedPreferences prefs() {
        // Needs appContext set by load; write checks for null before calling this.
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void write() {
        // Before load nothing reaches preferences, and the first load also clears what was kept in
        // memory.
        if (appContext == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (LocationCity city : cities) {
            array.put(toJson(city));
        }
        // apply writes in the background, replacing the whole stored list each time.
        prefs().edit().putString(KEY_CITIES, array.toString()).apply();
    }

    /**
     * Carries only these six fields; the current and locationEnabled flags are passed to
     * createCurrentLocation separately.
     */
    private static City toCity(LocationCity city) {
        City plain = new City();
        plain.setKey(city.getKey());
        plain.setName(city.getName());
        plain.setAddress(city.getAddress());
        plain.setLatitude(city.getLatitude());
        plain.setLongitude(city.getLongitude());
        plain.setTimeZone(city.getTimeZone());
        return plain;
    }

    /**
     * Field names must match those read in fromJson, or saved entries lose those fields on the
     * next load.
     */
    private static JSONObject toJson(LocationCity city) {
        JSONObject json = new JSONObject();
        try {
            json.put("key", city.getKey());
            json.put("name", city.getName());
            json.put("address", city.getAddress());
            json.put("latitude", city.getLatitude());
            json.put("longitude", city.getLongitude());
            json.put("timeZone", city.getTimeZone());
            json.put("current", city.isCurrent());
            json.put("locationEnabled", city.isLocationEnabled());
        } catch (Throwable ignored) {
            // put only fails for non-finite numbers
        }
        return json;
    }

    private static LocationCity fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        City city = new City();
        // Missing fields come back as null strings or 0 coordinates; isValid in load then decides
        // whether the entry is kept.
        city.setKey(json.optString("key", null));
        city.setName(json.optString("name", null));
        city.setAddress(json.optString("address", null));
        city.setLatitude(json.optDouble("latitude", 0));
        city.setLongitude(json.optDouble("longitude", 0));
        city.setTimeZone(json.optString("timeZone", null));
        // optBoolean gives false for an absent flag, so an entry stored without the current flag
        // loads as a plain saved city.
        return json.optBoolean("current")
                ? LocationCity.createCurrentLocation(city, json.optBoolean("locationEnabled"))
                : LocationCity.create(city);
    }
}
