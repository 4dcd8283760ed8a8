/*
 * Immutable pair of a day's epoch milliseconds and the time zone id used to show it. Instances
 * come only from create(), since the constructor is private.
 */
package unnamed;

/**
 * The date row above a day's (or a day's hours) rows in the forecast lists.
 */
public class DateHeader {
    private final long date;
    private final String timeZone;

    private DateHeader(long date, String timeZone) {
        this.date = date;
        this.timeZone = timeZone;
    }

    /**
     * @param date     epoch ms of the day
     * @param timeZone time zone id the date is shown in
     */
    public static DateHeader create(long date, String timeZone) {
        return new DateHeader(date, timeZone);
    }

    public long getDate() {
        return date;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
