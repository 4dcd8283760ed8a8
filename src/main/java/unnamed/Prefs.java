package unnamed;

import android.content.Context;

/**
 * Reads a flag of the app's settings ({@link AppPreferences}).
 */
public final class Prefs {
    private Prefs() {
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return AppPreferences.getBoolean(context, key, defaultValue);
    }
}
