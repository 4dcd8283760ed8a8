package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The daily forecasts, as the day screens ask for them; {@link DailyForecastLoader} loads them.
 */
public class ForecastRepository {
    public static final ForecastRepository INSTANCE = new ForecastRepository();

    public ArrayList getDailyForecasts(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        return DailyForecastLoader.INSTANCE.loadDailyForecasts(context, locationKey, forceRefresh, retryOnFailure);
    }
}
