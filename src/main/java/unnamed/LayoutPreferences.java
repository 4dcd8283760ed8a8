package unnamed;

import android.content.Context;

/**
 * The stored card layout under the name the main screen logs it with; the store is
 * {@link CustomLayoutStore}.
 */
public final class LayoutPreferences {
    private LayoutPreferences() {
    }

    public static String getLayoutValue(Context context) {
        return CustomLayoutStore.getThemeKey(context);
    }
}
