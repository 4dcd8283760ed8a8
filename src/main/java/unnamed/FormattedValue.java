/*
 * Immutable CharSequence that keeps a measurement's number and unit apart while presenting their
 * joined text; every CharSequence method and toString() delegate to that text.
 */
package unnamed;

/**
 * A formatted measurement: the number and its unit, and the display text made of both
 * (e.g. "12" and "km/h" give "12 km/h"). It reads as its display text wherever text is expected.
 */
public class FormattedValue implements CharSequence {
    private final String value;
    private final String unit;
    private final String text;

    public FormattedValue(String text) {
        // Text with no separate unit: the value and the display text are both the whole string,
        // and the unit is empty.
        this(text, "", text);
    }

    public FormattedValue(String value, String unit) {
        // An empty unit leaves the value alone, so "5" with "" gives "5"; a null unit throws on
        // isEmpty().
        this(value, unit, unit.isEmpty() ? value : value + " " + unit);
    }

    FormattedValue(String value, String unit, String text) {
        this.value = value;
        this.unit = unit;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * The number part, e.g. "12".
     */
    public String getValue() {
        return value;
    }

    /**
     * The unit part, e.g. "km/h"; empty when the value has none.
     */
    public String getUnit() {
        return unit;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text;
    }
}
