package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The daily forecasts, as the city search preloads them; {@link DailyForecastLoader} loads them.
 */
public class ForecastLoader {
    public static final ForecastLoader INSTANCE = new ForecastLoader();

    public ArrayList load(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        return DailyForecastLoader.INSTANCE.loadDailyForecasts(context, locationKey, forceRefresh, retryOnFailure);
    }
}
