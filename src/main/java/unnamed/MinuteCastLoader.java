/*
 * Fetches and parses the minute cast for a place through WeatherStore.load, which is given a cache
 * key, a file name, a request builder and a parser. The builder adds the API key and the query to
 * the minute-forecast path on the host that load supplies, and parseMinuteCast turns the answer
 * into MinuteCastData. loadSummary runs the same load and keeps only the phrase.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the minute cast (precipitation minute by minute for the next two hours) of a place given as
 * "lat,lng". The summary and the minutes come from the same answer.
 */
public class MinuteCastLoader extends WeatherStore {
    public static final MinuteCastLoader INSTANCE = new MinuteCastLoader();

    public MinuteCastData loadMinuteCast(Context context, String query, boolean forceRefresh, boolean retryOnFailure) {
        // The key is the query with _minutecast appended, such as "51.5,-0.1_minutecast".
        return load(context, query + "_minutecast", "forecasts_minute.json", forceRefresh, retryOnFailure, MinuteCastData.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/forecasts/v1/minute.json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addParam(WeatherParams.QUERY, query),
                MinuteCastLoader::parseMinuteCast);
    }

    /**
     * The summary phrase, e.g. "Light rain starting in 20 min"; null when the cast can't be loaded.
     */
    public String loadSummary(Context context, String query, boolean forceRefresh, boolean retryOnFailure) {
        MinuteCastData data = loadMinuteCast(context, query, forceRefresh, retryOnFailure);
        return data != null ? data.getSummary() : null;
    }

    static MinuteCastData parseMinuteCast(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject summary = root.optJSONObject("Summary");
            JSONArray intervals = root.optJSONArray("Intervals");
            // Both parts are required; an answer missing either gives null, which callers see the
            // same as a failed load.
            if (summary == null || intervals == null) {
                return null;
            }
            ArrayList<MinuteItem> items = new ArrayList<>();
            for (int i = 0; i < intervals.length(); i++) {
                JSONObject interval = intervals.optJSONObject(i);
                if (interval == null) {
                    // Entries that are not objects are skipped, so a list position need not match
                    // the entry's Minute value.
                    continue;
                }
                MinuteItem item = new MinuteItem();
                item.setMinute(interval.optInt("Minute"));
                // Epoch seconds become milliseconds, so 60 becomes 60000; an absent field gives 0,
                // which the adapter draws as a placeholder.
                item.setTime(interval.optLong("StartEpochDateTime") * 1000);
                // The zone comes from the local date-time string through timeZoneOf.
                item.setTimeZone(timeZoneOf(interval.optString("StartDateTime")));
                item.setIconCode(interval.optInt("IconCode"));
                item.setTitle(interval.optString("ShortPhrase"));
                items.add(item);
            }
            return new MinuteCastData(summary.optString("Phrase"), items);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
