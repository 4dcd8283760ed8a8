package unnamed;

/**
 * Text helpers.
 */
public final class Texts {

    private Texts() {
    }

    /**
     * True when both are null or both hold the same characters.
     */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
