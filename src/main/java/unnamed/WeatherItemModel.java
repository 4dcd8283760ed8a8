/*
 * Mutable row of the air-quality card, which the adapter binds to AirQualityItemView. Its air
 * quality and loading flag are changed in place and take effect when the row is bound again.
 */
package unnamed;

import com.cynedor.radar.weatherforecast.model.AirQuality;

/**
 * Row of the air-quality card: the air quality shown, and whether a fresh one is being loaded.
 */
public class WeatherItemModel extends ListItem {
    private AirQuality airQuality;
    /**
     * Starts false. setAirQuality leaves it unchanged, so the two values are set separately.
     */
    private boolean loading;

    public WeatherItemModel(int itemType, AirQuality airQuality) {
        super(itemType);
        this.airQuality = airQuality;
    }

    public AirQuality getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(AirQuality airQuality) {
        this.airQuality = airQuality;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
