/*
 * Delegates to StringUtils.equals, so null handling matches TextUtils.equals.
 */
package unnamed;

/**
 * Another name of the string checks {@link StringUtils} holds.
 */
public final class Texts {

    private Texts() {
    }

    /**
     * True when both are null or both hold the same characters.
     */
    public static boolean areEqual(String a, String b) {
        return StringUtils.equals(a, b);
    }
}
