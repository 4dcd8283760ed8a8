/*
 * Adds the actual and feels-like temperatures to the shared condition fields of one forecast hour.
 */
package unnamed;

/**
 * The forecast of one hour; temperatures in Celsius. Icon, phrase, time, zone and precipitation
 * probability are in {@link WeatherCondition}.
 */
public class HourlyForecast extends WeatherCondition {
    /**
     * Both temperatures stay 0 until the parser sets them.
     */
    private double temperature;
    private double feelTemperature;

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getFeelTemperature() {
        return feelTemperature;
    }

    public void setFeelTemperature(double feelTemperature) {
        this.feelTemperature = feelTemperature;
    }
}
