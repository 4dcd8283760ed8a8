/*
 * Reads a typed Parcelable extra in a way that works on all API levels; a null intent gives null.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

/**
 * Reads a Parcelable extra of a given class; null when it is missing or of another class.
 */
public class IntentUtils {
    protected IntentUtils() {
    }

    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String key, Class<T> type) {
        if (intent == null) {
            return null;
        }
        // From API 33 the platform checks the class itself; before that the untyped read is
        // checked with isInstance, which is also false for a missing extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getParcelableExtra(key, type);
        }
        Parcelable value = intent.getParcelableExtra(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
