/*
 * Fetches a location's five-day daily indices through the shared WeatherStore load path and slices
 * the parsed list two ways. loadAll hands load a cache key, a file name, a request builder and the
 * parser. loadIndices keeps the entries that share the first entry's time, and getDailyIndices
 * keeps one index id across all days. Both return null when loadAll does, and an empty list when
 * nothing matches.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the daily weather indices of a location for the next five days. The weather page reads
 * today's indices; the indices screen reads one index over the days
 * ({@link #getDailyIndices}).
 */
public class IndicesLoader extends WeatherStore {
    /**
     * Single shared instance; the class holds no fields of its own.
     */
    public static final IndicesLoader INSTANCE = new IndicesLoader();

    private ArrayList<DailyIndex> loadAll(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        // The key gets the suffix "_indices" so it stays apart from other data of the same
        // location; the builder receives host and API key from load and asks for details=true.
        return load(context, locationKey + "_indices", "indices.json", forceRefresh, retryOnFailure, ArrayList.class,
                (host, apiKey) -> new RequestBuilder(host).appendPath("/indices/v1/daily/5day/")
                        .appendPath(locationKey).appendPath(".json")
                        .addParam(WeatherParams.API_KEY, apiKey)
                        .addBooleanParam(WeatherParams.DETAILS, true),
                IndicesLoader::parseIndices);
    }

    /**
     * The indices of the first day, in the service's order.
     */
    public ArrayList<IndexEntry> loadIndices(Context context, String locationKey, boolean forceRefresh, boolean retryOnFailure) {
        ArrayList<DailyIndex> all = loadAll(context, locationKey, forceRefresh, retryOnFailure);
        if (all == null) {
            return null;
        }
        ArrayList<IndexEntry> today = new ArrayList<>();
        for (DailyIndex index : all) {
            // The first entry's time marks the first day; any entry with another time is left out.
            if (index.getTime() == all.get(0).getTime()) {
                today.add(index);
            }
        }
        return today;
    }

    /**
     * One index (by id, e.g. "1") on each of the days.
     */
    public ArrayList<DailyIndex> getDailyIndices(Context context, String locationKey, String index, boolean forceRefresh, boolean retryOnFailure) {
        ArrayList<DailyIndex> all = loadAll(context, locationKey, forceRefresh, retryOnFailure);
        if (all == null) {
            return null;
        }
        ArrayList<DailyIndex> days = new ArrayList<>();
        for (DailyIndex entry : all) {
            // TextUtils.equals is null-safe, so a null id matches only entries whose id is also
            // null.
            if (TextUtils.equals(index, entry.getIndex())) {
                days.add(entry);
            }
        }
        return days;
    }

    static ArrayList parseIndices(String json) {
        try {
            JSONArray array = new JSONArray(json);
            ArrayList<DailyIndex> indices = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Array elements that are not JSON objects are skipped rather than failing the
                // whole parse.
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                DailyIndex index = new DailyIndex();
                index.setIndex(item.optString("ID"));
                index.setName(item.optString("Name"));
                index.setValue(item.optDouble("Value", 0));
                index.setCategory(item.optString("Category"));
                index.setCategoryValue(item.optInt("CategoryValue"));
                index.setDetail(item.optString("Text"));
                // The service gives seconds and times here are milliseconds, so 60 becomes 60000.
                index.setTime(item.optLong("EpochDateTime") * 1000);
                index.setTimeZone(timeZoneOf(item.optString("LocalDateTime")));
                indices.add(index);
            }
            // An array with no usable objects and any parse error both give null, the same result
            // as a failed load.
            return indices.isEmpty() ? null : indices;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
