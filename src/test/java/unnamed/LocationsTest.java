/*
 * Checks that the city manager, the current-city cache and the location repository all edit one
 * ordered list, which is persisted and can be reloaded. It also checks that LocationHelper turns
 * platform location updates into callbacks. Cities are built from a key and a name only, and lists
 * are compared as keys, with an asterisk marking the city flagged current. The class rule answers
 * weather-service requests from a local server, so city search and the IP lookup reach that
 * server, and the IP test reads its request log. The location tests use Robolectric's shadow
 * LocationManager and the main looper to deliver fixes and to let timeouts pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import weatherapi.WeatherApiRule;

/**
 * Saved locations survive a reload in order; city search, and the current location from a GPS fix,
 * from the IP address without one, and the failure callback without permission or location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest {
    @ClassRule
    public static final WeatherApiRule service = new WeatherApiRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The flag decides whether the LocationCity is created as the current location; no coordinates
     * are set.
     */
    private static LocationCity city(String key, String name, boolean current) {
        City city = new City();
        city.setKey(key);
        city.setName(name);
        return LocationCity.fromCity(city, current);
    }

    /**
     * Appending "*" to the current city's key lets one string list check both the order and which
     * entry is current.
     */
    private static List<String> keys(List<LocationCity> cities) {
        List<String> keys = new ArrayList<>();
        for (LocationCity city : cities) {
            keys.add(city.getKey() + (city.isCurrent() ? "*" : ""));
        }
        return keys;
    }

    @Test
    public void savedCitiesComeBackInOrderAfterReload() {
        // the app's start (WeatherApplication) reads the saved list
        assertSame(app, LocationCityManager.INSTANCE.getContext());
        LocationCityManager manager = LocationCityManager.INSTANCE;
        // Changes go in through three different entry points (manager, cache and repository), so
        // the final check shows they all edit the same list.
        manager.addCity(city("100004", "Paris", false));
        LocationCityCache.INSTANCE.setCurrent(city("100001", "Hanoi", true));
        LocationRepository.INSTANCE.addLocation(city("100005", "Tokyo", false));
        manager.addCity(city("100003", "London", false));
        manager.moveCity(0, 2);
        // Tokyo is removed even though the argument is a freshly built object, so matching is not
        // by identity.
        manager.removeCities(List.of(city("100005", "Tokyo", false)));
        // A new current city replaces the previous current entry instead of being added. Hanoi
        // disappears, and only one key carries the asterisk.
        LocationCityCache.INSTANCE.setCurrent(city("100008", "Reykjavik", true));
        assertEquals(List.of("100004", "100008*", "100003"), keys(LocationRepository.INSTANCE.getLocations()));

        // A fresh manager loading from the application context must rebuild the same order,
        // current flag and names, which shows every change above was persisted.
        LocationCityManager reloaded = new LocationCityManager();
        reloaded.load(app);
        assertEquals(List.of("100004", "100008*", "100003"), keys(reloaded.getCities()));
        assertEquals("Reykjavik", reloaded.getCities().get(1).getName());
    }

    @Test
    public void aFixInTheLocationListMarksOneCurrentAndKeepsThePreviousOne() {
        LocationCityManager manager = LocationCityManager.INSTANCE;
        manager.addCity(city("100003", "London", false));
        // Sydney is not yet in the list, so as the current city it goes first.
        manager.setCurrentLocationCity(city("100006", "Sydney", true));
        assertEquals(List.of("100006*", "100003"), keys(manager.getCities()));
        // a fix on a saved city marks it where it stands
        manager.setCurrentLocationCity(city("100003", "London", false));
        // London was passed with its flag false, yet it ends up current, so the manager sets the
        // flag itself. Sydney stays in the list, unmarked.
        assertEquals(List.of("100006", "100003*"), keys(manager.getCities()));
        // a fix elsewhere goes first
        manager.setCurrentLocationCity(city("100005", "Tokyo", true));
        // Tokyo is new, so the list grows to three, and both earlier current cities remain as
        // plain entries.
        assertEquals(List.of("100005*", "100006", "100003"), keys(manager.getCities()));
    }

    @Test
    public void keywordSearchFindsMatchingCities() {
        ArrayList<City> found = CityLoader.INSTANCE.search(app, "new", true, false);
        List<String> names = new ArrayList<>();
        for (City city : found) {
            names.add(city.getName());
        }
        assertEquals(List.of("New York", "Newcastle", "Newark"), names);
        // A keyword with no match yields an empty list rather than null.
        assertTrue(CityLoader.INSTANCE.search(app, "qzxv", true, false).isEmpty());
    }

    /**
     * Grants fine-location permission only when asked, then sets the location setting and the GPS
     * provider together. With enabled false this models location switched off while permission is
     * still granted.
     */
    private ShadowLocationManager locationManager(boolean permission, boolean enabled) {
        if (permission) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        ShadowLocationManager shadow = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        shadow.setLocationEnabled(enabled);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        return shadow;
    }

    /** Records what LocationHelper delivers. */
    private static final class Result extends LocationHelper.Callback {
        /**
         * Holds callbacks in arrival order: fixes as Location objects, a null location as "no
         * fix", and failures as "failed".
         */
        final List<Object> received = new ArrayList<>();

        @Override
        public void onLocationChanged(Location location) {
            received.add(location == null ? "no fix" : location);
        }

        @Override
        public void onLocationFailed(String error) {
            received.add("failed");
        }
    }

    @Test
    public void gpsFixResolvesToTheNearestCity() {
        ShadowLocationManager shadow = locationManager(true, true);
        Result result = new Result();
        LocationHelper.getInstance().requestLocation(app, result);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-33.80);
        fix.setLongitude(151.10);
        // The simulated fix is delivered only once the main looper is idled on the next line.
        shadow.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        Location location = (Location) result.received.get(0);
        // The fix near Sydney is resolved by findCity to the nearest known city.
        City city = CityRepository.INSTANCE.findCity(app, new LatLng(location.getLatitude(), location.getLongitude()));
        assertEquals("Sydney", city.getName());
        // Exactly one callback arrives: the fix is not delivered twice and no timeout callback
        // follows it.
        assertEquals(1, result.received.size());
    }

    @Test
    public void noFixGoesTheIpWay() {
        locationManager(true, true);
        Result result = new Result();
        LocationHelper.getInstance().requestLocation(app, result);
        // Idling the looper for the full FIX_TIMEOUT with no simulated fix makes the helper give
        // up and call onLocationChanged with null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocationHelper.FIX_TIMEOUT));
        assertEquals(List.of("no fix"), result.received);

        // A null position makes findCity look the city up by IP address instead, which the last
        // request recorded by the server confirms.
        City city = CityRepository.INSTANCE.findCity(app, null);
        assertEquals("100001", city.getKey());
        assertTrue(service.server().getRequests().get(service.server().getRequests().size() - 1).startsWith("/locations/v1/cities/ipaddress.json"));
    }

    @Test
    public void permissionRefusedOrLocationOffRunsTheFailureCallback() {
        Result refused = new Result();
        // No permission has been granted yet in this test, so the request fails at once without
        // the looper being idled.
        LocationHelper.getInstance().requestLocation(app, refused);
        assertEquals(List.of("failed"), refused.received);

        // Permission is now granted but location is off: the failure message must mention "off",
        // and no last location is kept.
        locationManager(true, false);
        List<String> failures = new ArrayList<>();
        LocationHelper.getInstance().requestLocation(app, new LocationHelper.Callback() {
            @Override
            public void onLocationFailed(String error) {
                failures.add(error);
            }

            @Override
            public void onLocationChanged(Location location) {
                failures.add("fix");
            }
        });
        assertEquals(1, failures.size());
        assertTrue(failures.get(0).contains("off"));
        assertNull(LocationHelper.getInstance().getLastLocation());
    }
}
