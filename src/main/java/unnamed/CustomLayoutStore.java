/*
 * Persists the card layout as one string in the custom_layout preferences and parses it back into
 * LayoutItems. getThemeKey returns the stored string or the built default, save overwrites it with
 * apply, and getItemCodes splits the string into entries and titles each one from string resources
 * by type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The order and visibility of the main page's cards: one string of entries "type|name|shown;",
 * in page order. The custom layout screen saves it and the main page reads it. Types: 1 current
 * conditions, 2 hourly, 3 health and activities, 4 visibility and UV, 5 wind and pressure, 6 air
 * quality, 7 precipitation, 8 sunrise, 9 radar, 10 hurricanes, 11 wind map.
 */
public final class CustomLayoutStore {
    private static final String PREFS = "custom_layout";
    private static final String KEY_LAYOUT = "layout_order";
    /**
     * Indexed by card type: slot 0 is empty so that type numbers match positions, and
     * buildDefaultLayout starts from 1.
     */
    private static final String[] NAMES = {"", "current", "hourly", "health", "visibility_uv",
            "wind_pressure", "air_quality", "precipitation", "sunrise", "radar", "hurricane", "wind_map"};
    /**
     * Built once when the class loads, from NAMES: "1|current|1;2|hourly|1;" and so on up to
     * "11|wind_map|1;", with every card shown.
     */
    static final String DEFAULT_LAYOUT = buildDefaultLayout();

    private CustomLayoutStore() {
    }

    private static String buildDefaultLayout() {
        StringBuilder codes = new StringBuilder();
        for (int type = 1; type < NAMES.length; type++) {
            codes.append(type).append('|').append(NAMES[type]).append("|1;");
        }
        return codes.toString();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored layout string, or the default one (every card, in type order)
     */
    public static String getThemeKey(Context context) {
        String codes = prefs(context).getString(KEY_LAYOUT, null);
        // An empty stored string is treated the same as none, so callers never get an empty layout
        // from here.
        return codes == null || codes.isEmpty() ? DEFAULT_LAYOUT : codes;
    }

    public static void save(Context context, String codes) {
        // apply writes to disk in the background, but a getThemeKey call right after it already
        // sees the new value through the in-memory preferences.
        prefs(context).edit().putString(KEY_LAYOUT, codes).apply();
    }

    /**
     * @return the entries of a layout string as {@link LayoutItem}s, in its order; entries that
     * are not "type|name|shown" are left out
     */
    public static ArrayList<LayoutItem> getItemCodes(Context context, String codes) {
        ArrayList<LayoutItem> items = new ArrayList<>();
        if (codes == null) {
            return items;
        }
        // The trailing ";" leaves no empty final entry, because String.split drops trailing empty
        // strings; a blank entry in the middle fails the part count and is skipped.
        for (String entry : codes.split(";")) {
            String[] parts = entry.split("\\|");
            if (parts.length != 3) {
                continue;
            }
            try {
                // A non-numeric type or shown flag throws NumberFormatException, which drops only
                // that entry. Any positive flag becomes 1, so "5|wind_pressure|2" is shown, while
                // 0 or a negative flag hides the card.
                int type = Integer.parseInt(parts[0].trim());
                int checked = Integer.parseInt(parts[2].trim());
                CharSequence title = getTitle(context, type);
                // An unknown type is kept, with its stored name as title, because getTitle returns
                // null for it.
                items.add(new LayoutItem(type, parts[1], title != null ? title : parts[1], checked > 0 ? 1 : 0));
            } catch (NumberFormatException ignored) {
                // not an entry of this format
            }
        }
        return items;
    }

    private static CharSequence getTitle(Context context, int type) {
        switch (type) {
            case 1:
                return context.getString(StringResourceIds.current_conditions);
            case 2:
                return context.getString(StringResourceIds.hourly_weather);
            case 3:
                return context.getString(StringResourceIds.indices_health_activities);
            case 4:
                // Card 4 has no single title string, so it joins the visibility and UV index
                // titles with " & ".
                return context.getString(StringResourceIds.visibility) + " & "
                        + context.getString(StringResourceIds.uvi_index);
            case 5:
                return context.getString(StringResourceIds.wind_pressure);
            case 6:
                return context.getString(StringResourceIds.air_quality);
            case 7:
                return context.getString(StringResourceIds.precipitation);
            case 8:
                return context.getString(StringResourceIds.sunrise_title);
            case 9:
                return context.getString(StringResourceIds.radar_maps);
            case 10:
                return context.getString(StringResourceIds.hurricane_tracker);
            case 11:
                return context.getString(StringResourceIds.condition_wind);
            default:
                return null;
        }
    }
}
