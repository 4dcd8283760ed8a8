/*
 * Fetches and parses the current air quality of one location through the loading code of
 * WeatherStore. getAirQuality gives load a key and file name, a builder for the current-conditions
 * request, and parseAirQuality as parser. The parser builds an AirQuality holding the overall
 * index, the time in milliseconds and up to six pollutant indexes placed by type.
 */
package unnamed;

import android.content.Context;

import com.cynedor.radar.weatherforecast.model.AirQuality;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the current air quality of a location.
 */
public class AirQualityRepository extends WeatherStore {
    public static final AirQualityRepository INSTANCE = new AirQualityRepository();
    /**
     * Pollutant types in the order of {@link AirQuality#getPollutantAqi(int)}.
     */
    private static final String[] POLLUTANTS = {"PM2_5", "PM10", "SO2", "NO2", "O3", "CO"};

    public AirQuality getAirQuality(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        // The key is derived from the location; for example, location "123" gives
        // "123_airquality".
        return load(context, locationKey + "_airquality", "airquality.json", forceRefresh, retryOnFailure, AirQuality.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/airquality/v1/current/")
                        .appendPath(locationKey).appendPath(".json")
                        .addParam(WeatherParams.API_KEY, apiKey),
                AirQualityRepository::parseAirQuality);
    }

    /**
     * Null without an overall index; pollutants the answer lacks stay -1.
     */
    static AirQuality parseAirQuality(String json) {
        try {
            JSONObject root = new JSONObject(json);
            if (!root.has("Index")) {
                return null;
            }
            AirQuality quality = new AirQuality();
            quality.setAqi(root.optInt("Index", -1));
            // EpochDate is in seconds; multiplying by 1000 gives milliseconds, and a missing date
            // gives 0.
            quality.setTime(root.optLong("EpochDate") * 1000);
            JSONArray pollutants = root.optJSONArray("Pollutants");
            // If the Pollutants array is missing, every pollutant stays unset.
            for (int i = 0; pollutants != null && i < pollutants.length(); i++) {
                JSONObject pollutant = pollutants.optJSONObject(i);
                if (pollutant == null) {
                    continue;
                }
                // The type string picks the position: "NO2" gives 3. A type not in the table is
                // skipped.
                for (int type = 0; type < POLLUTANTS.length; type++) {
                    if (POLLUTANTS[type].equals(pollutant.optString("Type"))) {
                        quality.setPollutantAqi(type, pollutant.optInt("Index", -1));
                    }
                }
            }
            return quality;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
