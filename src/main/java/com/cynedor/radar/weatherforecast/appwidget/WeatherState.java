/*
 * Holds the weather the home-screen widgets draw in one process-wide instance and refreshes it on
 * a single daemon worker thread. requestUpdate passes the application context to that thread,
 * which runs the synchronized load and then redraws all four widget sizes, whether the load
 * succeeded or not. load resolves the location through findLocation, fetches current, hourly and
 * daily weather with its key, and writes the volatile fields that other code in this package
 * reads. A missing or keyless location clears every field, so readers then see nulls.
 */
package com.cynedor.radar.weatherforecast.appwidget;

import android.content.Context;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppPreferences;
import unnamed.CurrentConditions;
import unnamed.CurrentWeatherLoader;
import unnamed.DailyForecast;
import unnamed.DailyForecastLoader;
import unnamed.HourlyForecast;
import unnamed.HourlyForecastLoader;
import unnamed.LocationRepository;
import unnamed.WidgetPreferences;

/**
 * The weather the home-screen widgets draw: the widget's location with its current conditions,
 * hourly and daily forecasts and today's forecast. {@link #requestUpdate} loads it off the main
 * thread and redraws every widget.
 */
public class WeatherState {
    /** Why new weather is asked for. */
    public enum UpdateTrigger {
        /** The app changed something the widgets show (units, location, fresh data). */
        DEFAULT,
        /** The refresh button on a widget: the service is asked again. */
        USER,
        /** The system's periodic widget update. */
        AUTO
    }

    /**
     * Double-checked locking: volatile makes sure another thread never sees a reference to a
     * partly built instance.
     */
    private static volatile WeatherState instance;

    /**
     * One daemon thread, so update requests run one after another in the order they arrive, never
     * in parallel.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "widget-weather");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Package-private and volatile: written by load on the worker thread and read without the lock
     * by other code in this package. Each field is published on its own, not as one set.
     */
    volatile CurrentConditions currentWeather;
    volatile LocationCity location;
    volatile ArrayList<HourlyForecast> hourlyForecasts;
    volatile ArrayList<DailyForecast> dailyForecasts;
    volatile DailyForecast todayForecast;

    public static WeatherState getInstance() {
        if (instance == null) {
            synchronized (WeatherState.class) {
                if (instance == null) {
                    instance = new WeatherState();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the weather of the widget's location, from the loaders' cache when it is fresh.
     */
    public void load(Context context) {
        load(context, false);
    }

    /**
     * synchronized, so two loads never interleave their writes. forceRefresh is true only for a
     * USER request (see requestUpdate).
     */
    private synchronized void load(Context context, boolean forceRefresh) {
        LocationCity city = findLocation(context);
        if (city == null || !city.isValid()) {
            location = null;
            currentWeather = null;
            hourlyForecasts = null;
            dailyForecasts = null;
            todayForecast = null;
            return;
        }
        // Computed before location is overwritten. Keys are compared, not objects, so a fresh
        // LocationCity with the same key still counts as the same place.
        boolean sameLocation = location != null && location.getKey() != null
                && location.getKey().equals(city.getKey());
        location = city;
        String key = city.getKey();
        CurrentConditions current = CurrentWeatherLoader.INSTANCE.getCurrentConditions(context, key, forceRefresh, true);
        ArrayList<HourlyForecast> hourly = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(context, key, forceRefresh, true);
        ArrayList<DailyForecast> daily = DailyForecastLoader.INSTANCE.loadDailyForecasts(context, key, forceRefresh, true);
        // A failed request keeps what this location showed before; another location starts empty.
        if (current != null || !sameLocation) {
            currentWeather = current;
        }
        if (hourly != null || !sameLocation) {
            hourlyForecasts = hourly;
        }
        if (daily != null || !sameLocation) {
            dailyForecasts = daily;
            // Set together with dailyForecasts so that today's entry always comes from the list
            // being shown.
            todayForecast = findToday(daily);
        }
    }

    /**
     * The location the widget configure step picked, else the one selected in the app, else the
     * first saved one.
     */
    private static LocationCity findLocation(Context context) {
        // Widget coordinates must match exactly under Double.compare; a city whose coordinates
        // differ even slightly falls through to the app's selection.
        ArrayList<LocationCity> cities = LocationRepository.INSTANCE.getLocations();
        double[] widgetLocation = WidgetPreferences.getWidgetLocation(context);
        if (widgetLocation != null) {
            for (LocationCity city : cities) {
                if (Double.compare(city.getLatitude(), widgetLocation[0]) == 0
                        && Double.compare(city.getLongitude(), widgetLocation[1]) == 0) {
                    return city;
                }
            }
        }
        LocationCity selected = LocationRepository.INSTANCE.findLocation(
                AppPreferences.getSelectedLocationKey(context), AppPreferences.getSelectedLocationName(context));
        // The result can still be null or keyless; load handles both by clearing the state.
        return selected != null ? selected : LocationRepository.INSTANCE.getFirstLocation();
    }

    private static DailyForecast findToday(ArrayList<DailyForecast> daily) {
        if (daily == null || daily.isEmpty()) {
            return null;
        }
        for (DailyForecast forecast : daily) {
            if (forecast.isToday()) {
                return forecast;
            }
        }
        // When no entry reports itself as today, the first day stands in.
        return daily.get(0);
    }

    /**
     * Loads the weather off the main thread (asking the service again for a user's request) and
     * redraws every widget with it.
     */
    public void requestUpdate(Context context, UpdateTrigger trigger) {
        // The application context outlives the caller, so the queued task does not hold on to an
        // activity or receiver context.
        final Context appContext = context.getApplicationContext();
        final boolean forceRefresh = trigger == UpdateTrigger.USER;
        executor.execute(() -> {
            try {
                // Any failure is swallowed, but updateWidgets still runs, so the widgets redraw
                // with whatever the state holds: the previous values or the fields load already
                // replaced.
                load(appContext, forceRefresh);
            } catch (Throwable ignored) {
                // the widgets keep what they show
            }
            updateWidgets(appContext);
        });
    }

    /**
     * Redraws the widgets of every size with the current state.
     */
    void updateWidgets(Context context) {
        // The 4x3 widget is reached through its shared instance; the other sizes are created new
        // for each redraw.
        AppWidget4X3.getInstance().updateWidgets(context);
        new AppWidget4X2().updateWidgets(context);
        new AppWidget4X1().updateWidgets(context);
        new AppWidget2x1().updateWidgets(context);
    }
}
