/*
 * Builds the PendingIntents that widget views fire. Two of them open activities named by string,
 * carrying the tapped location as an extra. The third sends the refresh broadcast back to the
 * widget's own provider class, marked as asked for by the user. Each kind has its own request
 * code, and all take their flags from PendingIntentFlags.getImmutableFlags.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cynedor.radar.weatherforecast.model.LocationCity;

/**
 * The PendingIntents behind the widgets' taps.
 */
public final class WidgetIntents {
    /** Broadcast a widget sends itself when its refresh button is tapped. */
    public static final String ACTION_REQUEST_UPDATE = "ACTION_REQUEST_UPDATE";
    /**
     * Boolean extra, always true here, that marks the refresh broadcast as a user's request.
     */
    public static final String EXTRA_FROM_USER = "FROM_USER";
    /**
     * The activities are named by string and not by class, so this class has no compile-time link
     * to them.
     */
    private static final String SPLASH_ACTIVITY = "com.cynedor.radar.weatherforecast.activity.SplashActivity";
    private static final String WIDGET_SPLASH_ACTIVITY = "com.cynedor.radar.weatherforecast.activity.WidgetSplashActivity";
    private static final int REQUEST_MAIN = 100;
    private static final int REQUEST_STYLE = 200;

    private WidgetIntents() {
    }

    /**
     * Opens the app (through its splash screen) on the location; null opens it as the launcher
     * does.
     */
    public static PendingIntent createMainIntent(Context context, LocationCity location) {
        // NEW_TASK lets the start come from a widget host outside any task of the app. CLEAR_TOP
        // closes the activities above a splash screen that is already running in the task.
        Intent intent = new Intent().setComponent(new ComponentName(context, SPLASH_ACTIVITY))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (location != null) {
            intent.putExtra("LOCATION_CITY", location);
        }
        // Every main intent shares request code 100, and extras are not compared when
        // PendingIntents are matched. Intents for two locations therefore match one PendingIntent,
        // and the flags from PendingIntentFlags decide whether the later extras replace the
        // earlier ones.
        return PendingIntent.getActivity(context, REQUEST_MAIN, intent, PendingIntentFlags.getImmutableFlags());
    }

    /**
     * Opens the 4x3 style picker (through the widget splash screen) for the location.
     */
    public static PendingIntent createStyleIntent(Context context, LocationCity location) {
        Intent intent = new Intent().setComponent(new ComponentName(context, WIDGET_SPLASH_ACTIVITY))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (location != null) {
            intent.putExtra("LOCATION_CITY", location);
        }
        return PendingIntent.getActivity(context, REQUEST_STYLE, intent, PendingIntentFlags.getImmutableFlags());
    }

    /**
     * Asks the widget provider for new weather, as the user's request.
     */
    public static PendingIntent createRefreshIntent(Context context, Class widgetClass) {
        Intent intent = new Intent(context, widgetClass)
                .setAction(ACTION_REQUEST_UPDATE)
                .putExtra(EXTRA_FROM_USER, true);
        // The request code is the hash of the provider's class name, so each provider class gets
        // its own code.
        return PendingIntent.getBroadcast(context, widgetClass.getName().hashCode(),
                intent, PendingIntentFlags.getImmutableFlags());
    }
}
