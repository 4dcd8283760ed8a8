/*
 * Connects device location to CityLoader: a lookup with a position goes to findByPosition, and one
 * without a position goes by IP address. tryAutoLocate is the only asynchronous path. A fix from
 * LocationHelper is resolved to a city on the single worker thread, then replaces the current
 * location in LocationCityManager and is saved. Reads of saved locations go to LocationRepository,
 * with the user's last choice read from AppPreferences.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds the city of a position (the nearest city of the weather service), or of the device's IP
 * address when there is no position, and answers for the saved locations of
 * {@link LocationCityManager}. Lookups block: call them off the main thread.
 */
public class CityRepository {
    /**
     * Single shared instance, whose one executor serves every auto-locate request.
     */
    public static final CityRepository INSTANCE = new CityRepository();

    /**
     * One worker thread, so auto-locate results are resolved and saved one at a time, in the order
     * the fixes arrive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * @param latLng the position, or null to look the city up by IP address
     * @return the city, or null when the service can't be reached
     */
    public City findCity(Context context, LatLng latLng) {
        // Never forces a refresh, and always allows a retry on failure.
        return latLng != null
                ? CityLoader.INSTANCE.findByPosition(context, latLng.latitude, latLng.longitude, false, true)
                : CityLoader.INSTANCE.findByIp(context, false, true);
    }

    /**
     * The city the device is in: at the given position, else at the last known fix, else by IP
     * address.
     */
    public City getCurrentCity(Context context, LatLng latLng, boolean forceRefresh, boolean retryOnFailure) {
        LatLng position = latLng;
        if (position == null) {
            // The last known fix is used only when no position was given. Without one, the lookup
            // falls to the IP address.
            Location location = LocationHelper.getInstance().getLastLocation();
            position = location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
        }
        return position != null
                ? CityLoader.INSTANCE.findByPosition(context, position.latitude, position.longitude, forceRefresh, retryOnFailure)
                : CityLoader.INSTANCE.findByIp(context, forceRefresh, retryOnFailure);
    }

    /**
     * Whether no location is saved.
     */
    public boolean isLocationMissing() {
        return LocationRepository.INSTANCE.isEmpty();
    }

    /**
     * Without permission or with location off nothing happens; otherwise a fix is asked for, and
     * its city is saved as the current location when it arrives.
     */
    public void tryAutoLocate(Context context) {
        // The application context is kept, so the callback and the worker do not hold the caller's
        // context.
        final Context appContext = context.getApplicationContext();
        LocationHelper helper = LocationHelper.getInstance();
        if (!LocationHelper.hasLocationPermission(appContext) || !helper.isLocationEnabled(appContext)) {
            return;
        }
        helper.requestLocation(appContext, new LocationHelper.Callback() {
            @Override
            public void onLocationChanged(Location location) {
                // The city lookup blocks, so it runs on the executor rather than on the thread
                // that delivers the fix.
                executor.execute(() -> {
                    // A null fix still falls back to a lookup by IP address through findCity.
                    LatLng latLng = location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
                    City city = findCity(appContext, latLng);
                    // Nothing is saved when the lookup fails or gives an invalid city, so the
                    // current location stays as it was.
                    if (city != null && city.isValid()) {
                        LocationCityManager.INSTANCE.replaceCurrentLocationCity(LocationCity.fromCity(city, true));
                        // Saved right after the replacement, so the new current location persists.
                        LocationCityManager.INSTANCE.save(appContext);
                    }
                });
            }
        });
    }

    /**
     * The location the main screen showed last, else the first saved one; null when none is saved.
     */
    public LocationCity getSelectedCity() {
        Context context = LocationCityManager.INSTANCE.getContext();
        // Without the manager's context the preferences cannot be read, so the first saved
        // location is used.
        LocationCity city = context != null
                ? LocationRepository.INSTANCE.findLocation(AppPreferences.getSelectedLocationKey(context),
                        AppPreferences.getSelectedLocationName(context))
                : null;
        // A null from findLocation also falls back to the first saved location.
        return city != null ? city : LocationRepository.INSTANCE.getFirstLocation();
    }
}
