/*
 * Immutable list item that pairs the days with the current temperature for the daily card. The
 * list is the caller's own, not a copy, and the temperature is fixed at construction.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Row of the daily card: the days and the current temperature (Celsius) marked on today's bar.
 */
public class DaysData extends ListItem {
    private final ArrayList<DailyForecast> days;
    private final double currentTemperature;

    public DaysData(int itemType, ArrayList<DailyForecast> days, double currentTemperature) {
        super(itemType);
        this.days = days;
        this.currentTemperature = currentTemperature;
    }

    public ArrayList<DailyForecast> getDays() {
        return days;
    }

    public double getCurrentTemperature() {
        return currentTemperature;
    }
}
