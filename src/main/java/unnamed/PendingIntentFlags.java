/*
 * Returns PendingIntent flags that replace an existing matching intent's extras. From API 23,
 * where FLAG_IMMUTABLE exists, they also prevent senders from changing the intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Flags for the app's PendingIntents, which nothing else needs to fill in.
 */
public final class PendingIntentFlags {
    private PendingIntentFlags() {
    }

    /** @return FLAG_UPDATE_CURRENT, with FLAG_IMMUTABLE where the platform has it */
    public static int getImmutableFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
