/*
 * Holds a parsed minute cast as MinuteCastLoader builds it. The list is stored and returned as
 * given, not copied, so changes made through getItems show wherever the object is held.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A minute cast: its summary phrase and the minutes in order.
 */
public class MinuteCastData {
    private final String summary;
    private final ArrayList<MinuteItem> items;

    public MinuteCastData(String summary, ArrayList<MinuteItem> items) {
        this.summary = summary;
        this.items = items;
    }

    public String getSummary() {
        return summary;
    }

    public ArrayList<MinuteItem> getItems() {
        return items;
    }
}
