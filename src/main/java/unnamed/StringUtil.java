package unnamed;

/**
 * Text comparison under the name the custom layout screen uses; {@link Texts} holds it.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean areEqual(String a, String b) {
        return Texts.areEqual(a, b);
    }
}
