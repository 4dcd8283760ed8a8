/*
 * A minute-cast entry holding the inherited condition fields plus its minute offset.
 * createPlaceholder gives an entry whose only set value is that minute.
 */
package unnamed;

/**
 * One minute of the minute cast: its time, icon and phrase. Placeholders fill the list after the
 * real minutes and have no time (0).
 */
public class MinuteItem extends WeatherCondition {
    /**
     * Stays 0 until setMinute is called.
     */
    private int minute;

    public static MinuteItem createPlaceholder(int minute) {
        MinuteItem item = new MinuteItem();
        item.setMinute(minute);
        return item;
    }

    /**
     * Minutes from the start of the cast.
     */
    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
