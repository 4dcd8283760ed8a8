/*
 * Stores a fixed view type for a list row, set once at construction.
 */
package unnamed;

/**
 * A list row that knows its own view type.
 */
public class ListItem {
    private final int itemType;

    public ListItem(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
