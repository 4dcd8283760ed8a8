package unnamed;

import android.app.Activity;

/**
 * Another name of {@link WindowStyle#apply}, used by the language screen.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static void apply(Activity activity) {
        WindowStyle.apply(activity);
    }
}
