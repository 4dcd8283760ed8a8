/*
 * Loads the saved locations into LocationCityManager, using the application context so that no
 * activity is held.
 */
package unnamed;

import android.content.Context;

/**
 * Start-up work the splash screen runs off the main thread before the first screen: the saved
 * locations are read so the next screen finds them.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public void initialize(Context context) {
        LocationCityManager.INSTANCE.load(context.getApplicationContext());
    }
}
