/*
 * Static check that tells a configured id from an empty or placeholder value.
 */
package unnamed;

/**
 * An app or ad unit id counts as configured when it is not empty and holds no whitespace (the
 * unconfigured settings hold readable placeholder text).
 */
public final class AdUnitValidator {

    private AdUnitValidator() {
    }

    public static boolean isValid(String unitId) {
        if (unitId == null || unitId.isEmpty()) return false;
        // Scans every character: "ca app" fails at index 2, while "abc" passes.
        for (int i = 0; i < unitId.length(); i++) {
            if (Character.isWhitespace(unitId.charAt(i))) return false;
        }
        return true;
    }
}
