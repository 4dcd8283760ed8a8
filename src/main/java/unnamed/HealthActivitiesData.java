/*
 * A list row carrying the card's indices keyed by id; the map is stored as given, so later changes
 * to it show through.
 */
package unnamed;

import java.util.Map;

/**
 * Row of the health and activities card: today's indices by their id.
 */
public class HealthActivitiesData extends ListItem {
    private final Map<String, HealthActivity> activities;

    public HealthActivitiesData(int itemType, Map<String, HealthActivity> activities) {
        super(itemType);
        this.activities = activities;
    }

    public Map<String, HealthActivity> getActivities() {
        return activities;
    }
}
