/*
 * Thin wrappers over TextUtils, so callers need not guard against null.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Null-safe string checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        // True for null or a zero-length string.
        return TextUtils.isEmpty(text);
    }

    public static boolean equals(String a, String b) {
        // Two nulls count as equal; null and non-null do not.
        return TextUtils.equals(a, b);
    }

    /** The text, or "" for null. */
    public static CharSequence safeText(String text) {
        return text != null ? text : "";
    }
}
