package unnamed;

/**
 * The weather a page's background is drawn for: the condition, its time and zone, and the city it
 * belongs to.
 */
public class WeatherInfo extends WeatherCondition {
    private String cityId;

    public void setConditionCode(int conditionCode) {
        setIconCode(conditionCode);
    }

    public void setWeatherText(String weatherText) {
        setTitle(weatherText);
    }

    public void setTimestamp(long timestamp) {
        setTime(timestamp);
    }

    /**
     * The time zone id of {@link #getTime()}, or null for the device's zone.
     */
    public String getDate() {
        return getTimeZone();
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
