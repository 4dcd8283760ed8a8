/*
 * Keeps one main-page card's type, name, title and shown flag, and turns them back into its stored
 * code.
 */
package unnamed;

/**
 * One card of the main page as the custom layout screen lists it. Its code is the card's entry in
 * the stored layout string, "type|name|shown;" (see {@link CustomLayoutStore}).
 */
public class LayoutItem {
    private final int type;
    private final String name;
    private final CharSequence title;
    /**
     * Kept as an int; getCode writes it out as 0 or 1.
     */
    private int checked;

    public LayoutItem(int type, String name, CharSequence title, int checked) {
        this.type = type;
        this.name = name;
        this.title = title;
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public CharSequence getTitle() {
        return title;
    }

    /** @param checked 1 shows the card on the main page, 0 hides it */
    public void setChecked(int checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        // Any positive value counts as shown, not only 1.
        return checked > 0;
    }

    /** The current conditions (1) and hourly (2) cards always lead the page. */
    public boolean isLocked() {
        return type == 1 || type == 2;
    }

    public String getCode() {
        // checked is written as 0 or 1, so type 3, name "daily" and checked 2 give "3|daily|1;".
        return type + "|" + name + "|" + (checked > 0 ? 1 : 0) + ";";
    }
}
