/*
 * Holds a list of daily forecasts under a list item type; it keeps the caller's list itself, so
 * later changes to that list show through getForecasts().
 */
package unnamed;

import java.util.ArrayList;

/**
 * A run of daily forecasts, as the sun and moon card and the daily rain and wind strips show them.
 */
public class DailyForecastSet extends ListItem {
    private final ArrayList<DailyForecast> forecasts;

    public DailyForecastSet(int itemType, ArrayList<DailyForecast> forecasts) {
        super(itemType);
        this.forecasts = forecasts;
    }

    public ArrayList<DailyForecast> getForecasts() {
        return forecasts;
    }
}
