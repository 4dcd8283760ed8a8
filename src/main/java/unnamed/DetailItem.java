/*
 * List item for detail rows. of() builds a detail row with an icon, title and value, while the DAY
 * and NIGHT halves build header rows that carry only which half is shown. The row kind is stored
 * as the ListItem item type and read back by isHeader().
 */
package unnamed;

/**
 * A detail row: an icon, a label and a value (e.g. "Wind speed", "12 km/h"), or the day / night
 * header of a half day's rows.
 */
public class DetailItem extends ListItem {
    /**
     * Passed to ListItem as the item type, so an adapter can choose the row layout from
     * getItemType().
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DETAIL = 1;

    /** The day half: its header() row has the day label selected. */
    public static final Half DAY = new Half(true);
    /** The night half: its header() row has the night label selected. */
    public static final Half NIGHT = new Half(false);

    private final int iconRes;
    private final String title;
    private final CharSequence value;
    private final boolean dayTime;

    private DetailItem(int type, int iconRes, String title, CharSequence value, boolean dayTime) {
        super(type);
        this.iconRes = iconRes;
        this.title = title;
        this.value = value;
        this.dayTime = dayTime;
    }

    public static DetailItem of(int iconRes, String title, CharSequence value) {
        // The flag is read for header rows; detail rows always carry true.
        return new DetailItem(TYPE_DETAIL, iconRes, title, value, true);
    }

    public boolean isHeader() {
        return getItemType() == TYPE_HEADER;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getValue() {
        return value;
    }

    /** For a header row: whether the day half is the one shown. */
    public boolean isDayTime() {
        return dayTime;
    }

    public static final class Half {
        private final boolean dayTime;

        private Half(boolean dayTime) {
            this.dayTime = dayTime;
        }

        /**
         * Each call builds a new header row with no icon (0), title or value; only the half's
         * dayTime flag is set.
         */
        public DetailItem header() {
            return new DetailItem(TYPE_HEADER, 0, null, null, dayTime);
        }
    }
}
