/*
 * Shared steps for screen tests that run a whole flow, such as StartFlowTest: starting and
 * stopping a WeatherApiServer, saving cities, and running the main looper while background work
 * finishes. startService must come before stopService, because stopService stops the server that
 * start stored. WeatherStore's static maps are emptied by reflection on both start and stop, so no
 * test class reuses data another fetched. Busy background work is detected by scanning live
 * threads for the default pool names.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import unnamed.CityLoader;
import unnamed.EventBusHelper;
import unnamed.LocationCityManager;
import unnamed.WeatherStore;
import weatherapi.WeatherApiServer;

/** Shared steps of the screen tests: the weather service stand-in, saved cities, waiting for work. */
final class ScreenRun {
    /**
     * Set by startService and read by stopService; it is null before the first start.
     */
    private static WeatherApiServer server;

    private ScreenRun() {
    }

    static void startService() throws Exception {
        clearWeatherCache();
        server = WeatherApiServer.start();
        // The server's port is published under WeatherStore.PORT_PROPERTY; stopService clears the
        // property again.
        System.setProperty(WeatherStore.PORT_PROPERTY, String.valueOf(server.getPort()));
    }

    /** Lets the screens' loads end, then forgets what they fetched, so later tests ask the service again. */
    static void stopService() throws Exception {
        // Waits at most 100 rounds of 50 ms, about five seconds, for workers to go idle, then
        // stops the server regardless.
        for (int i = 0; i < 100 && workersBusy(); i++) {
            Thread.sleep(50);
        }
        System.clearProperty(WeatherStore.PORT_PROPERTY);
        server.stop();
        clearWeatherCache();
    }

    private static boolean workersBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The "pool-" prefix is the name given by Executors' default thread factory. Idle pool
            // threads wait for tasks rather than run, so only threads doing work count as busy.
            if (thread.getName().startsWith("pool-") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private static void clearWeatherCache() throws Exception {
        // Both fields must exist and hold Maps. A missing field throws NoSuchFieldException to the
        // caller.
        for (String name : new String[]{"CACHE", "RESPONSES"}) {
            Field field = WeatherStore.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }

    /** Looks the city up in the weather service and saves it, as the location screens do. */
    static LocationCity saveCity(String name) {
        // Takes the first search result; an empty result throws IndexOutOfBoundsException.
        City city = CityLoader.INSTANCE.search(RuntimeEnvironment.getApplication(), name, true, false).get(0);
        LocationCity location = LocationCity.create(city);
        LocationCityManager.INSTANCE.addCity(location);
        return location;
    }

    /** Runs the main thread (timers included) while background loads finish, until the condition holds. */
    static boolean waitFor(BooleanSupplier condition) {
        // 300 rounds advance the looper clock by 15 seconds in all and sleep at least 3 seconds of
        // real time. The method returns false rather than failing, so callers assert on it.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps waiting instead of ending early.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /**
     * Lets the main screen's loads end and takes it off the event bus, so no later test's events
     * reach it and none of its work ends in a later test. It is not destroyed: a page destroyed
     * while a load is under way fails when the load ends (WeatherMainFragment reads its context).
     */
    static void leave(MainActivity main) throws InterruptedException {
        // Ends after five quiet rounds in a row, or after 200 rounds. A busy round resets the
        // quiet count to 0, so busy followed by five quiet rounds ends after six rounds.
        for (int i = 0, quiet = 0; i < 200 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = workersBusy() ? 0 : quiet + 1;
            Thread.sleep(50);
        }
        EventBusHelper.unregister(main);
    }

    static boolean finished(Activity activity) {
        // isFinishing is checked after each run of the looper, so a finish posted by a timer is
        // seen.
        return waitFor(activity::isFinishing);
    }
}
