/*
 * Holds one gallery entry as immutable values. The shorter constructors fill in a null provider
 * class and style id -1 for entries that add no widget or draw no style.
 */
package unnamed;

/**
 * An entry of the widget gallery (or a page of its tips): preview image, label, the provider it
 * adds and, for the 4x3 widget, the style it draws.
 */
public class WidgetItem {
    private final int iconRes;
    private final String label;
    private final Class widgetClass;
    /**
     * Set to -1 when the entry carries no style, as both shorter constructors do.
     */
    private final int styleId;

    public WidgetItem(int iconRes, String label) {
        this(iconRes, label, null, -1);
    }

    public WidgetItem(int iconRes, String label, Class widgetClass) {
        this(iconRes, label, widgetClass, -1);
    }

    public WidgetItem(int iconRes, String label, Class widgetClass, int styleId) {
        this.iconRes = iconRes;
        this.label = label;
        this.widgetClass = widgetClass;
        this.styleId = styleId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public CharSequence getLabel() {
        return label;
    }

    public Class getWidgetClass() {
        return widgetClass;
    }

    public int getStyleId() {
        return styleId;
    }
}
