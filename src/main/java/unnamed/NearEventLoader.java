/*
 * Fetches the five-day alarms of one location through the inherited load, giving it a key, a file
 * name, a request factory and parseAlarms as the parser. The parser turns each day's alarms into
 * events that each span that whole day. INSTANCE is the one shared loader.
 */
package unnamed;

import android.content.Context;

import com.cynedor.radar.weatherforecast.model.AlertsArea;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the weather events near in time at a location: the alarms of the next five days (heavy
 * rain, wind, heat, ...), one entry per alarm with the day it falls on and its amount.
 */
public class NearEventLoader extends WeatherStore {
    public static final NearEventLoader INSTANCE = new NearEventLoader();

    public ArrayList<AlertsArea> load(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        // The key suffix differs from NowCastLoader's "_nowcast", so the two loaders never pass
        // the same key for one location. The request path places the location key between
        // "/alarms/v1/5day/" and ".json".
        return load(context, locationKey + "_alarms", "alarms.json", forceRefresh, retryOnFailure, ArrayList.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/alarms/v1/5day/")
                        .appendPath(locationKey).appendPath(".json")
                        .addParam(WeatherParams.API_KEY, apiKey),
                NearEventLoader::parseAlarms);
    }

    static ArrayList parseAlarms(String json) {
        try {
            JSONArray days = new JSONArray(json);
            ArrayList<AlertsArea> events = new ArrayList<>();
            for (int i = 0; i < days.length(); i++) {
                JSONObject day = days.optJSONObject(i);
                JSONArray alarms = day != null ? day.optJSONArray("Alarms") : null;
                // A day with no Alarms array is skipped by the loop condition.
                for (int j = 0; alarms != null && j < alarms.length(); j++) {
                    JSONObject alarm = alarms.optJSONObject(j);
                    if (alarm == null) {
                        continue;
                    }
                    JSONObject metric = alarm.optJSONObject("Value") != null ? alarm.optJSONObject("Value").optJSONObject("Metric") : null;
                    AlertsArea event = new AlertsArea();
                    event.setTitle(alarm.optString("AlarmType"));
                    if (metric != null) {
                        // Gives the amount with one decimal and its unit: Value 12.34 with Unit
                        // "mm" gives "12.3 mm", and a missing Value gives 0.0.
                        event.setSummary(String.format(Locale.US, "%.1f %s", metric.optDouble("Value", 0), metric.optString("Unit")));
                    }
                    String timeZone = timeZoneOf(day.optString("Date"));
                    // EpochDate is in seconds, so multiplying by 1000 gives milliseconds. The end
                    // is that start plus 86,400,000 ms, one day.
                    long start = day.optLong("EpochDate") * 1000;
                    event.setStart(start, timeZone);
                    event.setEnd(start + 24 * 60 * 60 * 1000L, timeZone);
                    events.add(event);
                }
            }
            return events;
        } catch (Throwable ignored) {
            // Any failure, including malformed JSON, yields null rather than a partial list.
            return null;
        }
    }
}
