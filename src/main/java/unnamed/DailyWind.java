/*
 * Bean that adds a wind speed to WeatherCondition; the speed is 0 until set, and nothing here
 * converts units.
 */
package unnamed;

/**
 * The wind of one forecast period, as the daily wind chart reads it. The periods of a daily
 * forecast ({@link PeriodForecast}) are these.
 */
public class DailyWind extends WeatherCondition {
    private double windSpeed;

    /**
     * km/h.
     */
    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }
}
