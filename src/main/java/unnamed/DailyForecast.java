/*
 * Mutable bean for one forecast day, filled through setters. Besides accessors it derives two
 * things: getBackground builds a WeatherBackground from the day half's icon, the date and the
 * zone, and isSameDay compares calendar days in the forecast's own time zone, falling back to the
 * device zone when none is set.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The forecast of one day: temperature range (Celsius), UV, sun and moon times (epoch ms), the
 * moon phase, and the day and night halves. Times are shown in the day's own time zone.
 */
public class DailyForecast {
    /**
     * isSameDay only asks which local day this instant falls on, so any time inside the day gives
     * the same results as the day's start.
     */
    private long date;
    /**
     * Zone id passed to TimeZone.getTimeZone; null or empty means the device default in isSameDay.
     */
    private String timeZone;
    private double minTemperature;
    private double maxTemperature;
    /**
     * Perceived temperatures of the day and night halves, in Celsius.
     */
    private double dayFeelsLike;
    private double nightFeelsLike;
    private int uvIndex;
    private String uvDescription;
    /**
     * Epoch ms, like date; 0 when never set.
     */
    private long sunrise;
    private long sunset;
    private long moonrise;
    private long moonset;
    private String moonPhase;
    private String summary;
    private PeriodForecast day;
    private PeriodForecast night;

    /**
     * Start of the day, epoch ms.
     */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public double getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(double minTemperature) {
        this.minTemperature = minTemperature;
    }

    public double getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(double maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public double getDayFeelsLike() {
        return dayFeelsLike;
    }

    public void setDayFeelsLike(double dayFeelsLike) {
        this.dayFeelsLike = dayFeelsLike;
    }

    public double getNightFeelsLike() {
        return nightFeelsLike;
    }

    public void setNightFeelsLike(double nightFeelsLike) {
        this.nightFeelsLike = nightFeelsLike;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getUvDescription() {
        return uvDescription;
    }

    public void setUvDescription(String uvDescription) {
        this.uvDescription = uvDescription;
    }

    public long getSunrise() {
        return sunrise;
    }

    public void setSunrise(long sunrise) {
        this.sunrise = sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    public void setSunset(long sunset) {
        this.sunset = sunset;
    }

    public long getMoonrise() {
        return moonrise;
    }

    public void setMoonrise(long moonrise) {
        this.moonrise = moonrise;
    }

    public long getMoonset() {
        return moonset;
    }

    public void setMoonset(long moonset) {
        this.moonset = moonset;
    }

    /**
     * The moon phase, e.g. "WaxingCrescent" or "Full".
     */
    public String getPhase() {
        return moonPhase;
    }

    public void setPhase(String moonPhase) {
        this.moonPhase = moonPhase;
    }

    /**
     * The day's text forecast.
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public PeriodForecast getDayForecast() {
        return day;
    }

    public void setDayForecast(PeriodForecast day) {
        this.day = day;
    }

    public PeriodForecast getNightForecast() {
        return night;
    }

    public void setNightForecast(PeriodForecast night) {
        this.night = night;
    }

    /**
     * The day's weather as a background: the day half's icon at this date. Null without a day half.
     */
    public WeatherBackground getBackground() {
        // Uses the day half's icon even when a night half is present; a forecast without a day
        // half has no background.
        return day != null ? new WeatherBackground(day.getIconCode(), date, timeZone) : null;
    }

    public boolean isToday() {
        // Compares against the current clock in the forecast's zone, so near midnight the answer
        // can differ from the device's own date.
        return isSameDay(System.currentTimeMillis());
    }

    /**
     * Whether the given time falls on this forecast's day, in the forecast's time zone.
     */
    public boolean isSameDay(long time) {
        // An unrecognised id makes TimeZone.getTimeZone return GMT, not the device zone; only null
        // or empty falls back to the default.
        TimeZone zone = TextUtils.isEmpty(timeZone) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
        Calendar a = Calendar.getInstance(zone);
        a.setTimeInMillis(date);
        Calendar b = Calendar.getInstance(zone);
        b.setTimeInMillis(time);
        // Year and day-of-year must both match, so the same day number in different years never
        // matches; the time of day of either instant does not matter.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
