/*
 * Immutable holder of one index's rated value text, as the card displays it.
 */
package unnamed;

/**
 * Today's value of one health or activity index, as the words the service rates it with.
 */
public class HealthActivity {
    private final String value;

    public HealthActivity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
