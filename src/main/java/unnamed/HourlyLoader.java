package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The hourly forecasts, as the minute-cast screen asks for them; {@link HourlyForecastLoader}
 * loads them.
 */
public class HourlyLoader {
    public static final HourlyLoader INSTANCE = new HourlyLoader();

    public ArrayList<HourlyForecast> loadHourlyForecasts(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        return HourlyForecastLoader.INSTANCE.loadHourlyForecasts(context, locationKey, forceRefresh, retryOnFailure);
    }
}
