package com.cynedor.radar.weatherforecast.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import unnamed.CityLoader;
import unnamed.LocationCityManager;
import unnamed.WeatherStore;
import weatherapi.WeatherApiServer;

/** Shared steps of the screen tests: the weather service stand-in, saved cities, waiting for work. */
final class ScreenRun {
    private static WeatherApiServer server;

    private ScreenRun() {
    }

    static void startService() throws Exception {
        server = WeatherApiServer.start();
        System.setProperty(WeatherStore.PORT_PROPERTY, String.valueOf(server.getPort()));
    }

    static void stopService() {
        System.clearProperty(WeatherStore.PORT_PROPERTY);
        server.stop();
    }

    /** Looks the city up in the weather service and saves it, as the location screens do. */
    static LocationCity saveCity(String name) {
        City city = CityLoader.INSTANCE.search(RuntimeEnvironment.getApplication(), name, true, false).get(0);
        LocationCity location = LocationCity.create(city);
        LocationCityManager.INSTANCE.addCity(location);
        return location;
    }

    /** Runs the main thread (timers included) while background loads finish, until the condition holds. */
    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    static boolean finished(Activity activity) {
        return waitFor(activity::isFinishing);
    }
}
