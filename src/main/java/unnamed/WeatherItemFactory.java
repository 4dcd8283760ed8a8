package unnamed;

/**
 * Builds the rows of the weather lists.
 */
public final class WeatherItemFactory {
    public static final WeatherItemFactory INSTANCE = new WeatherItemFactory();

    /** View type of the header row of the current-conditions grid. */
    public static final int TYPE_HEADER = 100;

    private WeatherItemFactory() {
    }

    /** The header row of the current-conditions grid; the adapter fills it from the conditions. */
    public ListItem createHeader() {
        return new ListItem(TYPE_HEADER);
    }

    /** A detail row; a value that is not text is shown as its string form. */
    public static DetailItem create(int iconRes, String title, Object value) {
        final CharSequence text = value instanceof CharSequence ? (CharSequence) value : String.valueOf(value);
        return DetailItem.of(iconRes, title, text);
    }
}
