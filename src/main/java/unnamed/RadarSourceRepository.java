/*
 * Fetches and parses the radar map source for a place through the shared WeatherStore load path.
 * getRadarSource builds the query text and the request, and parseSource turns the response JSON
 * into a MapSource or null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Loads the radar map layer that covers a place.
 */
public class RadarSourceRepository extends WeatherStore {
    /**
     * One shared instance; the class itself holds no per-call state.
     */
    public static final RadarSourceRepository INSTANCE = new RadarSourceRepository();

    public MapSource getRadarSource(Context context, boolean forceRefresh, boolean retryOnFailure, double latitude, double longitude) {
        // Two decimals in US locale, so 40.7128, -74.006 gives "40.71,-74.01" whatever the device
        // locale; nearby points share one cache entry.
        final String query = String.format(Locale.US, "%.2f,%.2f", latitude, longitude);
        return load(context, query + "_radar", "radar.json", forceRefresh, retryOnFailure, MapSource.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/maps/v1/radar/source.json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addParam(WeatherParams.QUERY, query),
                RadarSourceRepository::parseSource);
    }

    /**
     * Reads TileUrl, Name and EpochTime; EpochTime is seconds and is multiplied by 1000 into
     * milliseconds, and a missing one gives 0.
     */
    static MapSource parseSource(String json) {
        try {
            JSONObject root = new JSONObject(json);
            String tileUrl = root.optString("TileUrl");
            // A response without a tile URL is treated as no source at all.
            return TextUtils.isEmpty(tileUrl) ? null
                    : new MapSource(root.optString("Name"), tileUrl, root.optLong("EpochTime") * 1000);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
