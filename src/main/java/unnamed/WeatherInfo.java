/*
 * Adds the owning city id to a WeatherCondition, so a background can be tied to one city's page.
 */
package unnamed;

/**
 * The weather a page's background is drawn for: the condition, its time and zone, and the city it
 * belongs to.
 */
public class WeatherInfo extends WeatherCondition {
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
