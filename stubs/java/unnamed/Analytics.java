/*
 * Stand-in for the analytics wrapper of the maker's own app/ad base library (not served by any
 * registry). Events are dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String event, Bundle params) {
    }
}
