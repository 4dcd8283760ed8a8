/*
 * Gets one device location for callers through a shared instance. requestLocation checks
 * permission, location settings and enabled providers, then a FixRequest listens on GPS and
 * network at once and posts a timeout on the main-thread handler. The first fix or the timeout
 * calls finish, which sets done, cancels the timeout and removes the listener, so the callback
 * runs once per request. On timeout, getLastLocation supplies the answer, using the context of the
 * last request or, before any request, the one LocationCityManager was loaded with.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * One location fix from Android's LocationManager. A request fails at once (the callback's
 * onLocationFailed) without the location permission or with location turned off; otherwise the
 * first fix of the GPS or network provider is delivered. When no fix comes within
 * {@link #FIX_TIMEOUT}, the providers' last known location is delivered, or null, with which the
 * callers look the city up by IP address.
 */
public class LocationHelper {
    public static final String[] LOCATION_PERMISSIONS = AppPermissions.REQUIRED;
    /**
     * 15000 ms, the longest a caller waits for an answer once the listeners are registered.
     */
    static final long FIX_TIMEOUT = 15 * 1000L;
    private static final LocationHelper INSTANCE = new LocationHelper();

    /**
     * Tied to the main looper, so the timeout runs on the same thread as the location callbacks
     * and done needs no locking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The context of the last request, for {@link #getLastLocation()}.
     */
    private Context appContext;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Whether fine or coarse location is granted; either one gives a fix.
     */
    public static boolean hasLocationPermission(Context context) {
        for (String permission : LOCATION_PERMISSIONS) {
            // Any single granted permission is enough; an empty permission list gives false.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as location turned off.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * The newest fix the providers know; null when there is none or no context is known yet.
     */
    public Location getLastLocation() {
        // appContext is null before the first request, so the saved-locations context is used
        // instead.
        Context context = appContext != null ? appContext : LocationCityManager.INSTANCE.getContext();
        if (context == null || !hasLocationPermission(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, and the fix with the newest getTime
            // wins whatever its accuracy: a network fix 2 minutes old beats a GPS fix 10 minutes
            // old.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException ignored) {
            // permission taken away meanwhile
        }
        return best;
    }

    /**
     * Asks for one fix; the callback runs on the main thread.
     */
    public void requestLocation(Context context, Callback callback) {
        // Kept on the shared instance, so the latest request's context replaces any earlier one.
        appContext = context.getApplicationContext();
        if (!hasLocationPermission(appContext)) {
            callback.onLocationFailed("Location permission not granted");
            return;
        }
        if (!isLocationEnabled(appContext)) {
            callback.onLocationFailed("Location is turned off");
            return;
        }
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        // Only GPS and network are tried; other providers are never requested.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        // Location can be on while both of these providers are off; that is reported as a failure
        // at once instead of waiting for the timeout.
        if (providers.isEmpty()) {
            callback.onLocationFailed("No location provider is enabled");
            return;
        }
        // Each request has its own listener and done flag, so overlapping requests end
        // independently.
        new FixRequest(manager, callback).start(providers);
    }

    /**
     * One request: the first fix, or the timeout, ends it.
     */
    private final class FixRequest implements LocationListener, Runnable {
        private final LocationManager manager;
        private final Callback callback;
        private boolean done;

        FixRequest(LocationManager manager, Callback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        void start(List<String> providers) {
            try {
                for (String provider : providers) {
                    // Zero interval and distance ask for updates as often as possible; only the
                    // first is used because finish unregisters the listener.
                    manager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
                }
                handler.postDelayed(this, FIX_TIMEOUT);
            } catch (SecurityException e) {
                // Also unregisters providers registered before the exception, since removeUpdates
                // drops this listener from all of them.
                finish();
                callback.onLocationFailed("Location permission not granted");
            }
        }

        private void finish() {
            done = true;
            handler.removeCallbacks(this);
            manager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            // done drops a second provider's fix that was already queued on the looper before
            // removeUpdates ran.
            if (!done) {
                finish();
                callback.onLocationChanged(location);
            }
        }

        /**
         * The timeout.
         */
        @Override
        public void run() {
            if (!done) {
                finish();
                // Runs on the main thread with the providers' cached fixes, which can be null.
                callback.onLocationChanged(getLastLocation());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * Receives the result of {@link #requestLocation}.
     */
    public abstract static class Callback {
        /**
         * No fix can be had: no permission, or location is off.
         */
        public void onLocationFailed(String error) {
        }

        /**
         * The fix, or null when none came in time.
         */
        public abstract void onLocationChanged(Location location);
    }
}
