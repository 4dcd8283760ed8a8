/*
 * Drives the weather service through Robolectric's service controller against the WeatherApiRule
 * data. It checks the foreground start, the ongoing notification the service posts, how that
 * notification follows location changes, and that the service stops when disabled. saveLocation
 * writes a location into LocationRepository and into the selected-location preference, which the
 * service reads on its next draw. waitForWeather then pumps the main looper until a notification
 * with the expected title appears. Expected titles come from the same loader and formatter, joined
 * as formatted temperature, one space and the city name.
 */
package com.cynedor.radar.weatherforecast.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppPreferences;
import unnamed.CurrentWeatherLoader;
import unnamed.LocationCityManager;
import unnamed.LocationRepository;
import unnamed.ServiceCreatedEvent;
import unnamed.WeatherTextFormatter;
import weatherapi.WeatherApiRule;

/**
 * The ongoing weather notification of the service over the weather service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
    @ClassRule
    public static final WeatherApiRule service = new WeatherApiRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onServiceCreated only while this instance is registered on the default EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onServiceCreated(ServiceCreatedEvent event) {
        events.add(event);
    }

    /**
     * Runs LocationCityManager.load on the application first, then adds a LocationCity for the key
     * and name to LocationRepository. It also saves the same key and name as the selected
     * location, so every call changes the selection too.
     */
    private LocationCity saveLocation(String key, String name) {
        LocationCityManager.INSTANCE.load(app);
        City city = new City();
        city.setKey(key);
        city.setName(name);
        LocationCity location = LocationCity.create(city);
        LocationRepository.INSTANCE.addLocation(location);
        AppPreferences.saveSelectedLocation(app, key, name);
        return location;
    }

    /**
     * Polls for up to 10 seconds of wall time. Each round runs queued main-looper work, scans
     * every posted notification for an EXTRA_TITLE equal to title, then sleeps 20 ms so wall time
     * passes between rounds.
     */
    private Notification waitForWeather(NotificationManager manager, String title) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                    return notification;
                }
            }
            Thread.sleep(20);
        }
        // fail throws AssertionError, so the return below is never reached; it only meets Java's
        // rule that the method return a value.
        fail("no notification " + title);
        return null;
    }

    @Test
    public void postsTheCurrentTemperatureAndAnswersALocationChange() throws Exception {
        LocationCity hanoi = saveLocation("100001", "Hanoi");
        // Registered only around create, so events can only catch what creation itself posts.
        EventBus.getDefault().register(this);
        ServiceController<WeatherService> controller = Robolectric.buildService(WeatherService.class).create();
        EventBus.getDefault().unregister(this);
        // create alone must mark the service running, post exactly one created event and put the
        // service in the foreground with a notification.
        assertTrue(ServiceState.isRunning());
        assertEquals(1, events.size());
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());

        // The first start command triggers the weather draw. For key 100001 a formatted
        // temperature T gives the title "T Hanoi".
        controller.startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String temperature = WeatherTextFormatter.formatTemperature(app,
                CurrentWeatherLoader.INSTANCE.getCurrentConditions(app, "100001", false, true).getTemperature());
        Notification notification = waitForWeather(manager, temperature + " " + hanoi.getName());
        // The bit test is nonzero only when FLAG_ONGOING_EVENT is set on the weather notification.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // the main screen answers the created event with the location it shows
        LocationCity london = saveLocation("100003", "London");
        // Posting the LocationCity on the default EventBus tells the running service of a new
        // location; the wait succeeds once a London title appears.
        EventBus.getDefault().post(london);
        String londonTemperature = WeatherTextFormatter.formatTemperature(app,
                CurrentWeatherLoader.INSTANCE.getCurrentConditions(app, "100003", false, true).getTemperature());
        waitForWeather(manager, londonTemperature + " " + london.getName());

        // main saved another page as selected: the next draw shows that page's location
        LocationCity paris = saveLocation("100004", "Paris");
        // A second start command, with a new start id, makes the service redraw from the saved
        // selection, which is now Paris.
        controller.startCommand(0, 2);
        String parisTemperature = WeatherTextFormatter.formatTemperature(app,
                CurrentWeatherLoader.INSTANCE.getCurrentConditions(app, "100004", false, true).getTemperature());
        waitForWeather(manager, parisTemperature + " " + paris.getName());

        // destroy must clear the running flag in ServiceState that create set.
        controller.destroy();
        assertFalse(ServiceState.isRunning());
    }

    @Test
    public void stopsWhenDisabled() {
        // The shadow application records intents: setEnabled(true) must start WeatherService and
        // setEnabled(false) must stop it.
        WeatherService.setEnabled(app, true);
        assertEquals(WeatherService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        WeatherService.setEnabled(app, false);
        assertEquals(WeatherService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // a start after the notification was turned off stops the service again
        AppPreferences.setNotificationEnabled(app, false);
        // With notifications off in preferences, a start command right after create must make the
        // service stop itself.
        ServiceController<WeatherService> controller = Robolectric.buildService(WeatherService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertFalse(ServiceState.isRunning());
    }
}
