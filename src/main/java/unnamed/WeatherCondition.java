/*
 * Mutable bean of one weather reading with plain getters and setters. isNow compares its time with
 * the system clock.
 */
package unnamed;

/**
 * The weather at one time: icon code, phrase, precipitation probability and day/night flag, with
 * the time (epoch ms) and the time zone (an id such as "GMT+07:00") it is given in. Hourly items,
 * day and night halves, minute-cast items and the current conditions all build on it.
 */
public class WeatherCondition {
    /**
     * One hour in ms, the span isNow treats as this item's slot.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private int iconCode;
    private String text;
    private long time;
    private String timeZone;
    private int precipProbability;
    /**
     * Starts as day, so an item whose flag is never set counts as daytime.
     */
    private boolean dayTime = true;

    public int getIconCode() {
        return iconCode;
    }

    public void setIconCode(int iconCode) {
        this.iconCode = iconCode;
    }

    /**
     * The weather phrase, e.g. "Partly sunny".
     */
    public String getTitle() {
        return text;
    }

    public void setTitle(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The time zone id the time is shown in, or null for the device's zone.
     */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Percent, 0 to 100.
     */
    public int getPrecipProbability() {
        return precipProbability;
    }

    public void setPrecipProbability(int precipProbability) {
        this.precipProbability = precipProbability;
    }

    public boolean isDayTime() {
        return dayTime;
    }

    public void setIsDayTime(boolean dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * True while the current time falls in the hour that starts at this item's time.
     */
    public boolean isNow() {
        long now = System.currentTimeMillis();
        // A time of 0 or less is never now. An item at 10:00 is now from 10:00:00.000 up to, but
        // not including, 11:00.
        return time > 0 && now >= time && now < time + HOUR;
    }
}
