/*
 * Immutable once built: the item type goes to ListItem and the four values are only read back.
 * current and today are not checked, and getVisibility is the only method that guards against a
 * null current.
 */
package unnamed;

/**
 * Row of a card showing the current conditions (current, visibility and UV, wind and pressure,
 * precipitation): the conditions, today's forecast, the air quality index (0 when unknown) and
 * a short summary.
 */
public class CurrentConditionsData extends ListItem {
    private final CurrentConditions current;
    private final DailyForecast today;
    private final int aqi;
    private final String summary;

    public CurrentConditionsData(int itemType, CurrentConditions current, DailyForecast today, int aqi, String summary) {
        super(itemType);
        this.current = current;
        this.today = today;
        this.aqi = aqi;
        this.summary = summary;
    }

    public CurrentConditions getCurrent() {
        return current;
    }

    public DailyForecast getToday() {
        return today;
    }

    public int getAqi() {
        return aqi;
    }

    public String getSummary() {
        return summary;
    }

    /** Visibility of the current conditions in km, 0 without them. */
    public double getVisibility() {
        // A card can therefore show 0 km instead of failing when there are no conditions; a real
        // reading of 0 looks the same.
        return current != null ? current.getVisibility() : 0;
    }
}
