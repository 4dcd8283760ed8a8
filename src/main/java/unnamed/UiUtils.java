package unnamed;

import android.app.Activity;

/**
 * Another name of {@link WindowStyle#apply}, used by the splash screen.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static void setupWindow(Activity activity) {
        WindowStyle.apply(activity);
    }
}
