/*
 * Adds snow, ice and wind-gust values to the shared weather data of one half-day forecast. Each
 * value is 0 until its setter is called, so a missing amount reads as zero.
 */
package unnamed;

/**
 * The day or the night half of a daily forecast. The supertypes are the names other screens read
 * the same half under (details, widget data, wind, condition).
 */
public class PeriodForecast extends WeatherData {
    private double snowAmount;
    private double iceAmount;
    private double windGust;

    /**
     * cm.
     */
    public double getSnowAmount() {
        return snowAmount;
    }

    public void setSnowAmount(double snowAmount) {
        this.snowAmount = snowAmount;
    }

    /**
     * mm.
     */
    public double getIceAmount() {
        return iceAmount;
    }

    public void setIceAmount(double iceAmount) {
        this.iceAmount = iceAmount;
    }

    /**
     * km/h.
     */
    public double getWindGust() {
        return windGust;
    }

    public void setWindGust(double windGust) {
        this.windGust = windGust;
    }
}
