/*
 * Holds one alert's title, subtitle and area list as AlertsRepository builds them. The fields are
 * final, but the list is stored as passed, without a copy.
 */
package unnamed;

import com.cynedor.radar.weatherforecast.model.AlertsArea;

import java.util.ArrayList;

/**
 * One weather alert and the areas it covers: title (e.g. "Heat advisory"), subtitle (its source
 * and level) and one entry per area.
 */
public class AlertsGroup {
    private final String title;
    private final String subtitle;
    private final ArrayList<AlertsArea> areas;

    public AlertsGroup(String title, String subtitle, ArrayList<AlertsArea> areas) {
        this.title = title;
        this.subtitle = subtitle;
        this.areas = areas;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the group.
     */
    public ArrayList<AlertsArea> getAreas() {
        return areas;
    }
}
