/*
 * Static factory for the ListItem rows of the weather page. Each row carries the view type that
 * WeatherAdapter switches on: card numbers 1 to 11, TYPE_SPACER, TYPE_HEADER or TYPE_FOOTER.
 * Several cards reuse one data class under different types, such as CurrentConditionsData for 1,
 * 4, 5 and 7, and the adapter tells them apart by the card view it inflated. Parameters a row does
 * not keep are accepted and dropped.
 */
package unnamed;

import com.cynedor.radar.weatherforecast.model.AirQuality;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the rows of the weather lists.
 */
public final class WeatherItemFactory {
    /**
     * Only createHeader needs the instance; every other builder is static.
     */
    public static final WeatherItemFactory INSTANCE = new WeatherItemFactory();

    /** View type of the header row of the current-conditions grid. */
    public static final int TYPE_HEADER = 100;

    private WeatherItemFactory() {
    }

    /** The header row of the current-conditions grid; the adapter fills it from the conditions. */
    public ListItem createHeader() {
        return new ListItem(TYPE_HEADER);
    }

    /** A detail row; a value that is not text is shown as its string form. */
    public static DetailItem create(int iconRes, String title, Object value) {
        // Values that are not text go through String.valueOf, so null becomes "null" and 12.5
        // becomes "12.5". A CharSequence is passed on as the same object.
        final CharSequence text = value instanceof CharSequence ? (CharSequence) value : String.valueOf(value);
        return DetailItem.of(iconRes, title, text);
    }

    // The cards of the weather page; their view types are the card numbers of the stored
    // card order (1 current ... 11 wind map).

    /** View type of the empty room after the last card. */
    public static final int TYPE_SPACER = 99;
    /** View type of the last row of a weather page. */
    public static final int TYPE_FOOTER = 101;

    /** Today's forecast of a list of days: the day that is today, else the first; null for none. */
    public static DailyForecast buildDailyForecast(ArrayList<DailyForecast> forecasts) {
        return ForecastUtils.getCurrentDaily(forecasts);
    }

    /**
     * The current-conditions card: the conditions, today's forecast, the weather alerts' summary
     * (the card shows today's text when it is empty) and the air quality index of the cached air
     * quality (0, which hides it, when there is none). The first index and the time zone are not
     * shown.
     */
    public static ListItem createCurrentConditionsItem(CurrentConditions currentConditions, DailyForecast today,
                                                       IndexEntry index, String alertsSummary, String timeZone,
                                                       AirQuality airQuality) {
        // A negative index is clamped to 0, so -1 hides the index just as missing air quality
        // does.
        final int aqi = airQuality != null ? Math.max(airQuality.getAqi(), 0) : 0;
        return new CurrentConditionsData(1, currentConditions, today, aqi, alertsSummary);
    }

    /** The hourly card; the pressure is not shown. */
    public static ListItem createHourlyItem(ArrayList<HourlyForecast> hourlyForecasts, double pressure) {
        return new HoursData(2, hourlyForecasts);
    }

    /** The health and activities card: today's indices by id, each shown by its category. */
    public static ListItem createHealthItem(ArrayList<IndexEntry> indices, double visibility) {
        final Map<String, HealthActivity> activities = new LinkedHashMap<>();
        if (indices != null) {
            for (IndexEntry entry : indices) {
                // Keyed by index id in list order. A repeated id keeps its first position but
                // takes the category of its last entry.
                activities.put(entry.getIndex(), new HealthActivity(entry.getCategory()));
            }
        }
        return new HealthActivitiesData(3, activities);
    }

    public static ListItem createVisibilityUvItem(CurrentConditions currentConditions) {
        // The visibility/UV and wind/pressure cards need no forecast, index or summary, so those
        // slots are null and 0.
        return new CurrentConditionsData(4, currentConditions, null, 0, null);
    }

    public static ListItem createWindPressureItem(CurrentConditions currentConditions) {
        return new CurrentConditionsData(5, currentConditions, null, 0, null);
    }

    /** The air-quality card; null air quality shows its refresh button. */
    public static ListItem createAirQualityItem(AirQuality airQuality) {
        return new WeatherItemModel(6, airQuality);
    }

    /** The precipitation card: the current conditions and today's chance of rain. */
    public static ListItem createPrecipitationItem(CurrentConditions currentConditions, ArrayList<DailyForecast> dailyForecasts) {
        // Today's forecast is resolved from the list here, so the card gets one day, or null when
        // the list has none.
        return new CurrentConditionsData(7, currentConditions, buildDailyForecast(dailyForecasts), 0, null);
    }

    /** The sun and moon card: the days, from which it takes the moon phases and today's times. */
    public static ListItem createSunRiseItem(CurrentConditions currentConditions, ArrayList<DailyForecast> dailyForecasts) {
        // currentConditions is not kept; the card gets only the list of days.
        return new DailyForecastSet(8, dailyForecasts);
    }

    public static ListItem createRadarItem(MapSource mapSource, double latitude, double longitude) {
        return new RadarModel(9, mapSource, latitude, longitude);
    }

    /** The hurricane card, loading until the page hands it the nearest storm. */
    public static ListItem createHurricaneItem() {
        return new StormData(10, null, 0, 0, true);
    }

    public static ListItem createWindMapItem(Map windMap) {
        return new WindMapItem(11, windMap);
    }

    public static ListItem createSpacerItem() {
        // The spacer, header and footer types, 99, 100 and 101, lie outside 1 to 11, so they never
        // clash with a card number.
        return new ListItem(TYPE_SPACER);
    }

    public static ListItem createFooterItem(String cityId) {
        return new FooterItem(TYPE_FOOTER, cityId);
    }
}
