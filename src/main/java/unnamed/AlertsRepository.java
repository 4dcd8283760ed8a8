/*
 * Fetches the alerts of one location through WeatherStore and turns them into AlertsGroup entries.
 * getAlerts gives load a per-location key and file name, a request for the alerts endpoint with
 * details turned on, and parseAlerts as parser. getAlertsSummary calls getAlerts and keeps only
 * the first title. The parser builds one group per alert object and one AlertsArea per area, with
 * start and end times in milliseconds.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cynedor.radar.weatherforecast.model.AlertsArea;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the weather alerts of a location, one {@link AlertsGroup} per alert with the areas it
 * covers.
 */
public class AlertsRepository extends WeatherStore {
    public static final AlertsRepository INSTANCE = new AlertsRepository();

    public ArrayList<AlertsGroup> getAlerts(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        // The raw ArrayList class stands for the type because a generic type has no class literal;
        // parseAlerts fills the list with AlertsGroup.
        return load(context, locationKey + "_alerts", "alerts.json", forceRefresh, retryOnFailure, ArrayList.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/alerts/v1/")
                        .appendPath(locationKey).appendPath(".json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addBooleanParam(WeatherParams.DETAILS, true),
                AlertsRepository::parseAlerts);
    }

    /**
     * The title of the first alert, or null when there is none or the alerts can't be loaded.
     */
    public String getAlertsSummary(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        // The forceRefresh and retry flags are passed straight through, so asking for a summary
        // can trigger a full load.
        ArrayList<AlertsGroup> alerts = getAlerts(context, locationKey, forceRefresh, retryOnFailure);
        // An empty list and a failed load (null) both give null, so this value can't tell "no
        // alerts" from "unavailable".
        return alerts != null && !alerts.isEmpty() ? alerts.get(0).getTitle() : null;
    }

    /**
     * Expects a JSON array of alerts (possibly empty); null for unparsable JSON.
     */
    static ArrayList parseAlerts(String json) {
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<AlertsGroup> groups = new ArrayList<>();
            // Entries that aren't objects are skipped, so there may be fewer groups than array
            // entries.
            for (int i = 0; i < array.length(); i++) {
                JSONObject alert = array.optJSONObject(i);
                if (alert == null) {
                    continue;
                }
                JSONObject description = alert.optJSONObject("Description");
                // Without a Description object the title is "", not null.
                String title = description != null ? description.optString("Localized") : "";
                String source = alert.optString("Source");
                String level = alert.optString("Level");
                // Source "Agency" with level "Moderate" gives "Agency • Moderate"; an empty level
                // gives just the source.
                String subtitle = TextUtils.isEmpty(level) ? source : source + " \u2022 " + level;
                ArrayList<AlertsArea> areas = new ArrayList<>();
                JSONArray areaArray = alert.optJSONArray("Area");
                for (int j = 0; areaArray != null && j < areaArray.length(); j++) {
                    JSONObject item = areaArray.optJSONObject(j);
                    if (item == null) {
                        continue;
                    }
                    AlertsArea area = new AlertsArea();
                    area.setTitle(item.optString("Name"));
                    area.setSummary(item.optString("Summary"));
                    area.setInstruction(item.optString("Text"));
                    // Epoch seconds times 1000 give milliseconds; timeZoneOf takes the zone from
                    // the matching text time.
                    area.setStart(item.optLong("EpochStartTime") * 1000, timeZoneOf(item.optString("StartTime")));
                    area.setEnd(item.optLong("EpochEndTime") * 1000, timeZoneOf(item.optString("EndTime")));
                    areas.add(area);
                }
                // Every alert object gives a group, even one without areas.
                groups.add(new AlertsGroup(title, subtitle, areas));
            }
            return groups;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
