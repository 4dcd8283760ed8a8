/*
 * Bean that adds a temperature and a wind direction, as degrees and as a compass name, to
 * DailyWind's wind speed; the numbers stay 0 and the name null until set.
 */
package unnamed;

/**
 * Temperature and wind direction of one forecast period, as the strip cards read them. The
 * temperature is the period's extreme: the maximum by day, the minimum by night.
 */
public class ForecastDetails extends DailyWind {
    private double temperature;
    /**
     * An unset direction reads as 0, which is the same as north.
     */
    private double windDirection;
    private String windDirectionName;

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    /**
     * Degrees the wind comes from, 0 = north.
     */
    public double getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(double windDirection) {
        this.windDirection = windDirection;
    }

    /**
     * The compass point the wind comes from, e.g. "NE".
     */
    public String getWindDescription() {
        return windDirectionName;
    }

    /**
     * getWindDescription() returns the name stored here.
     */
    public void setWindDirectionName(String windDirectionName) {
        this.windDirectionName = windDirectionName;
    }
}
