/*
 * Throws NullPointerException naming the parameter; for example, checkNotNull(null, "context")
 * ends its message with "parameter context". Non-null values pass silently.
 */
package unnamed;

/**
 * Null checks of parameters declared non-null (as Kotlin's Intrinsics.checkNotNullParameter).
 */
public final class ParamChecks {

    private ParamChecks() {
    }

    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
