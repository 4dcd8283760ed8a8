/*
 * Requests the one-hour hourly forecast of a location with the details flag and units set. The
 * response goes to the inherited load under a "_nowcast" key and is parsed with
 * HourlyForecastLoader's parseHours, so it yields the same HourlyForecast list type as the hourly
 * loader.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Loads the forecast of the next hour of a location (the now cast).
 */
public class NowCastLoader extends WeatherStore {
    public static final NowCastLoader INSTANCE = new NowCastLoader();

    public ArrayList<HourlyForecast> load(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        return load(context, locationKey + "_nowcast", "forecasts_nowcast.json", forceRefresh, retryOnFailure, ArrayList.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/forecasts/v1/hourly/1hour/")
                        .appendPath(locationKey).appendPath(".json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addBooleanParam(WeatherParams.DETAILS, true)
                        .addParam(WeatherParams.UNITS, toQueryValue(true)),
                HourlyForecastLoader::parseHours);
    }
}
