/*
 * Static helpers over lists of daily forecasts: one picks today's entry, and two wrap the days
 * that have a day half into a DailyForecastSet for the strip cards.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Helpers over lists of daily forecasts.
 */
public final class ForecastUtils {
    private ForecastUtils() {
    }

    /**
     * Today's forecast, or the first one when none is today; null for an empty or null list.
     */
    public static DailyForecast getCurrentDaily(ArrayList<DailyForecast> forecasts) {
        if (forecasts == null || forecasts.isEmpty()) {
            return null;
        }
        // Null entries are skipped in the search, but the fallback is the raw first element, which
        // may itself be null; for [yesterday, today, tomorrow] the second entry is returned.
        for (DailyForecast forecast : forecasts) {
            if (forecast != null && forecast.isToday()) {
                return forecast;
            }
        }
        return forecasts.get(0);
    }

    // The minute-cast screen's daily strips take the days as a set (not a row of a list).
    // Both strips draw a day from its day half (getDayForecast()), so a day without one is left out.

    /** The days shown by the daily rain strip, in the given order. */
    public static DailyForecastSet buildPrecipitationData(ArrayList<DailyForecast> forecasts) {
        // Both builders use item type 0 and build a fresh list, so each call returns an
        // independent set.
        return new DailyForecastSet(0, daysWithDetails(forecasts));
    }

    /** The days shown by the daily temperature strip, in the given order. */
    public static DailyForecastSet buildTemperatureData(ArrayList<DailyForecast> forecasts) {
        return new DailyForecastSet(0, daysWithDetails(forecasts));
    }

    private static ArrayList<DailyForecast> daysWithDetails(ArrayList<DailyForecast> forecasts) {
        ArrayList<DailyForecast> days = new ArrayList<>();
        // A null list gives an empty result, never null.
        if (forecasts != null) {
            for (DailyForecast forecast : forecasts) {
                if (forecast != null && forecast.getDayForecast() != null) {
                    days.add(forecast);
                }
            }
        }
        return days;
    }
}
