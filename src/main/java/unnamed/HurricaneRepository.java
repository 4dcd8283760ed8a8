/*
 * Fetches the season's tropical storms through the inherited WeatherStore.load, under the key
 * "hurricanes", and parses them into Hurricane rows. Active storms come first, then past ones,
 * each group in response order. Header rows are not added here.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the tropical storms of the season: the active ones first, then the past ones.
 */
public class HurricaneRepository extends WeatherStore {
    /**
     * A single shared instance; the class keeps no fields of its own.
     */
    public static final HurricaneRepository INSTANCE = new HurricaneRepository();

    public ArrayList<Hurricane> getHurricanes(Context context, boolean forceRefresh, boolean retryOnFailure) {
        return load(context, "hurricanes", "hurricanes.json", forceRefresh, retryOnFailure, ArrayList.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/tropical/v1/storms.json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addBooleanParam(WeatherParams.DETAILS, true),
                HurricaneRepository::parseStorms);
    }

    /**
     * Expects a JSON array of storms (possibly empty); null for unparsable JSON. The order is kept
     * within the active and the past storms.
     */
    static ArrayList parseStorms(String json) {
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<Hurricane> active = new ArrayList<>();
            ArrayList<Hurricane> past = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject storm = array.optJSONObject(i);
                if (storm == null) {
                    continue;
                }
                Hurricane hurricane = new Hurricane();
                hurricane.setName(storm.optString("Name"));
                // A missing IsActive reads as false, so such a storm is filed under past.
                hurricane.setActive(storm.optBoolean("IsActive"));
                JSONObject position = storm.optJSONObject("Position");
                if (position != null) {
                    HurricaneLocation location = new HurricaneLocation();
                    // A missing coordinate becomes 0, which places the storm at the equator or
                    // prime meridian rather than dropping it.
                    double latitude = position.optDouble("Latitude", 0);
                    double longitude = position.optDouble("Longitude", 0);
                    location.setPosition(latitude, longitude);
                    location.setId(storm.optString("GeoPoint"));
                    // Locale.US keeps a dot as the decimal separator, so 25.456 and -80.1 give
                    // "25.46,-80.10".
                    location.setXyLatLng(String.format(Locale.US, "%.2f,%.2f", latitude, longitude));
                    location.setSummary(storm.optString("Status"));
                    location.setDetail(storm.optString("Text"));
                    // A missing Heading reads as 0.
                    location.setDirection(storm.optDouble("Heading", 0));
                    hurricane.setStormInfo(location);
                }
                (hurricane.isActive() ? active : past).add(hurricane);
            }
            // Appending past after active gives the final order; the active list object is the one
            // returned.
            active.addAll(past);
            return active;
        } catch (Throwable ignored) {
            // Unparsable JSON yields null, whereas a valid empty array yields an empty list.
            return null;
        }
    }
}
