package unnamed;

/**
 * Text comparison under the name the custom layout screen uses; {@link Texts} holds it.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean areEqual(String a, String b) {
        return StringUtils.equals(a, b);
    }

    /** Null or empty text; {@link StringUtils} holds it. */
    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}
