/*
 * Parses trimmed text as an int, returning the default for null, non-numeric or out-of-range text.
 * For example, " 42 " gives 42 and "4.2" gives the default.
 */
package unnamed;

/**
 * Number parsing.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The int a text holds, ignoring surrounding blanks; null or anything else gives the default. */
    public static int parseIntOrDefault(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
