/*
 * Fetches a location's wind map through WeatherStore.load. It passes a key ending in _windmap, a
 * builder for the request and parseWindMap, which turns the JSON reply into a map.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads the wind map of a location: the service's fields (speed, direction, gust, map URL, ...) as
 * a name to value map.
 */
public class WindMapRepository extends WeatherStore {
    public static final WindMapRepository INSTANCE = new WindMapRepository();

    public Map getWindMap(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        // The request path is /maps/v1/wind/ followed by the location key and .json, with the API
        // key and unit query parameters added.
        return load(context, locationKey + "_windmap", "windmap.json", forceRefresh, retryOnFailure, Map.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/maps/v1/wind/")
                        .appendPath(locationKey).appendPath(".json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addParam(WeatherParams.UNITS, toQueryValue(true)),
                WindMapRepository::parseWindMap);
    }

    static Map parseWindMap(String json) {
        try {
            JSONObject root = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, root.get(key));
            }
            // Only top-level fields are copied, so nested objects stay JSONObject or JSONArray
            // values. An empty object such as {} gives null, and so does any parse failure caught
            // below.
            return map.isEmpty() ? null : map;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
