/*
 * Immutable holder of the three inputs a background choice needs: weather icon code, time in epoch
 * ms, and time zone id.
 */
package unnamed;

/**
 * What a screen background is chosen from: the weather icon code, the time and its time zone.
 */
public class WeatherBackground {
    private final int weatherCode;
    private final long time;
    private final String timeZone;

    public WeatherBackground(int weatherCode, long time, String timeZone) {
        this.weatherCode = weatherCode;
        this.time = time;
        this.timeZone = timeZone;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    /**
     * The time, epoch ms; with the time zone it tells day from night.
     */
    public long getCategory() {
        // Returns the time given to the constructor.
        return time;
    }

    /**
     * The time zone id of {@link #getCategory()}.
     */
    public String getVariant() {
        return timeZone;
    }
}
