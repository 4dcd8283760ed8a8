/*
 * Each public method passes WeatherStore's load a key that differs per query, a file name, the
 * refresh and retry flags, the result type, a request builder given the host and API key, and a
 * parser for the response body. The parsers turn the service's location JSON into City objects.
 * They drop entries without a Key and return null when the text does not parse.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cynedor.radar.weatherforecast.model.City;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads cities from the weather service's location paths: the default list, a keyword search, the
 * city at a position and the city of the device's IP address.
 */
public class CityLoader extends WeatherStore {
    /**
     * Single shared instance, used by CityRepository.
     */
    public static final CityLoader INSTANCE = new CityLoader();

    /**
     * The cities offered before the user searches: the service's top cities.
     */
    public ArrayList<City> loadDefaults(Context context, boolean forceRefresh, boolean retryOnFailure) {
        // The key is fixed, because this request takes no query.
        return load(context, "default_cities", "topcities.json", forceRefresh, retryOnFailure, ArrayList.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/locations/v1/topcities/50.json")
                        .addParam(WeatherParams.API_KEY, apiKey),
                CityLoader::parseCities);
    }

    /**
     * The cities whose name contains the keyword; empty when none does.
     */
    public ArrayList<City> search(Context context, String keyword, boolean forceRefresh, boolean retryOnFailure) {
        // Trimming means " Paris " and "Paris" send the same query. A null or blank keyword
        // returns a new empty list and makes no request.
        final String query = keyword != null ? keyword.trim() : "";
        if (query.isEmpty()) {
            return new ArrayList<>();
        }
        // Locale.ROOT lowercasing gives "Paris" and "paris" one key whatever the device locale,
        // while the request keeps the trimmed keyword's case.
        return load(context, "search_" + query.toLowerCase(Locale.ROOT), "search.json", forceRefresh, retryOnFailure, ArrayList.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/locations/v1/cities/search.json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addParam(WeatherParams.QUERY, query),
                CityLoader::parseCities);
    }

    /**
     * The city of the address the device reaches the service from.
     */
    public City findByIp(Context context, boolean forceRefresh, boolean retryOnFailure) {
        return load(context, "ipaddress", "ipaddress.json", forceRefresh, retryOnFailure, City.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/locations/v1/cities/ipaddress.json")
                        .addParam(WeatherParams.API_KEY, apiKey),
                CityLoader::parseCity);
    }

    /**
     * The city at or nearest to a position.
     */
    public City findByPosition(Context context, double latitude, double longitude, boolean forceRefresh, boolean retryOnFailure) {
        // Two decimals with Locale.US turn 48.8566, 2.3522 into "48.86,2.35", with a dot whatever
        // the device locale. Positions that round alike share the key.
        final String query = String.format(Locale.US, "%.2f,%.2f", latitude, longitude);
        return load(context, query + "_geoposition", "geoposition.json", forceRefresh, retryOnFailure, City.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/locations/v1/cities/geoposition/search.json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addParam(WeatherParams.QUERY, query),
                CityLoader::parseCity);
    }

    /**
     * Expects a JSON array of cities (possibly empty); null for unparsable JSON.
     */
    static ArrayList parseCities(String json) {
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<City> cities = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for a non-object element instead of throwing, so one
                // bad element is dropped rather than the whole list.
                JSONObject item = array.optJSONObject(i);
                City city = item != null ? parseCity(item) : null;
                if (city != null) {
                    cities.add(city);
                }
            }
            return cities;
        } catch (Throwable ignored) {
            // Text that is not a JSON array, or any other failure, yields null rather than an
            // empty list. An empty list therefore means the service found no cities.
            return null;
        }
    }

    /**
     * Null when the text is not a JSON object or the object has no Key.
     */
    static City parseCity(String json) {
        try {
            return parseCity(new JSONObject(json));
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Null without a Key. The name falls back to EnglishName; the address is the administrative
     * area and the country, e.g. "Ile-de-France, France".
     */
    static City parseCity(JSONObject json) {
        // optString gives an empty string for a missing field, and that counts as no key.
        String key = json.optString("Key");
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        City city = new City();
        city.setKey(key);
        String name = json.optString("LocalizedName");
        city.setName(TextUtils.isEmpty(name) ? json.optString("EnglishName") : name);
        JSONObject area = json.optJSONObject("AdministrativeArea");
        JSONObject country = json.optJSONObject("Country");
        String areaName = area != null ? area.optString("LocalizedName") : "";
        String countryName = country != null ? country.optString("LocalizedName") : "";
        // A missing part drops out with its separator: only a country gives "France", only an area
        // gives the area, and neither gives an empty address.
        city.setAddress(TextUtils.isEmpty(areaName) ? countryName
                : TextUtils.isEmpty(countryName) ? areaName : areaName + ", " + countryName);
        JSONObject position = json.optJSONObject("GeoPosition");
        if (position != null) {
            // A missing coordinate becomes 0. Without GeoPosition, neither setter is called.
            city.setLatitude(position.optDouble("Latitude", 0));
            city.setLongitude(position.optDouble("Longitude", 0));
        }
        JSONObject timeZone = json.optJSONObject("TimeZone");
        if (timeZone != null) {
            // Null, not an empty string, when the time zone has no Name.
            city.setTimeZone(timeZone.optString("Name", null));
        }
        return city;
    }
}
