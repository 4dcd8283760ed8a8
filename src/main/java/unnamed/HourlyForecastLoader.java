/*
 * Fetches and parses the hourly forecast of one location through the inherited WeatherStore.load.
 * That call gets a key, a file name, the refresh and retry flags, a request-building lambda and a
 * parser. The hour count comes from DeviceUtils.isExtendedForecastEnabled and goes into both the
 * request path and the key, so the two lengths are kept apart.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the hourly forecasts of a location: 72 hours, or 120 with premium.
 */
public class HourlyForecastLoader extends WeatherStore {
    /**
     * A single shared instance; the class keeps no fields of its own.
     */
    public static final HourlyForecastLoader INSTANCE = new HourlyForecastLoader();

    public ArrayList<HourlyForecast> loadHourlyForecasts(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        // For location "X" with the setting on, the key is "X_hourly_120hour" and the path asks
        // for 120 hours; with it off, both use "72hour".
        final String hours = DeviceUtils.isExtendedForecastEnabled(context) ? "120hour" : "72hour";
        return load(context, locationKey + "_hourly_" + hours, "forecasts_hourly.json", forceRefresh, retryOnFailure, ArrayList.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/forecasts/v1/hourly/").appendPath(hours)
                        .appendPath("/").appendPath(locationKey).appendPath(".json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addBooleanParam(WeatherParams.DETAILS, true)
                        .addParam(WeatherParams.UNITS, toQueryValue(true)),
                HourlyForecastLoader::parseHours);
    }

    /**
     * Expects a JSON array of hours; null for unparsable JSON or an empty array.
     */
    static ArrayList parseHours(String json) {
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<HourlyForecast> hours = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                HourlyForecast hour = new HourlyForecast();
                // EpochDateTime is in seconds and times are kept in milliseconds, so 1700000000
                // becomes 1700000000000. A missing field gives 0.
                hour.setTime(item.optLong("EpochDateTime") * 1000);
                hour.setTimeZone(timeZoneOf(item.optString("DateTime")));
                hour.setIconCode(item.optInt("WeatherIcon"));
                hour.setTitle(item.optString("IconPhrase"));
                // A missing IsDaylight counts as daytime.
                hour.setIsDayTime(item.optBoolean("IsDaylight", true));
                hour.setTemperature(readValue(item, "Temperature"));
                hour.setFeelTemperature(readValue(item, "RealFeelTemperature"));
                // A missing probability reads as 0.
                hour.setPrecipProbability(item.optInt("PrecipitationProbability"));
                hours.add(hour);
            }
            // An array with no object entries yields null, the same result as unparsable JSON.
            return hours.isEmpty() ? null : hours;
        } catch (Throwable ignored) {
            // Any failure, including one inside a helper, yields null rather than a partial list.
            return null;
        }
    }
}
