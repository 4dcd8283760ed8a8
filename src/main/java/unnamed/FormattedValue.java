package unnamed;

/**
 * A formatted measurement: the display text of a value with its unit.
 */
public class FormattedValue {
    private final String text;

    public FormattedValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
