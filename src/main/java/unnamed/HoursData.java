/*
 * A list row holding the hourly forecasts for the hourly card; the list is kept as given, not
 * copied.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Row of the hourly card.
 */
public class HoursData extends ListItem {
    private final ArrayList<HourlyForecast> hours;

    public HoursData(int itemType, ArrayList<HourlyForecast> hours) {
        super(itemType);
        this.hours = hours;
    }

    public ArrayList<HourlyForecast> getHours() {
        return hours;
    }
}
