/*
 * Runs a foreground service whose ongoing notification shows the current weather of one location.
 * setEnabled starts or stops it. onCreate marks it running in ServiceState, posts a title-only
 * notification at once, registers with EventBus and announces itself. onStartCommand and
 * onLocationChanged both queue updateNotification on one worker thread, which picks a location,
 * loads current and daily weather and replaces the notification with small and big custom views.
 * The ServiceState flag lets refresh and restoreNotification decide whether to start the service
 * or only redraw it.
 */
package com.cynedor.radar.weatherforecast.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppPreferences;
import unnamed.CurrentConditions;
import unnamed.CurrentWeatherLoader;
import unnamed.DailyForecast;
import unnamed.DailyForecastLoader;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.LocationRepository;
import unnamed.PendingIntentFlags;
import unnamed.ServiceCreatedEvent;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.WeatherData;
import unnamed.WeatherTextFormatter;

/**
 * Keeps an ongoing notification with the current weather of the shown location. Started and
 * stopped through {@link #setEnabled}, asked to redraw through {@link #refresh}. When it starts it
 * posts a {@link ServiceCreatedEvent}; the main screen answers with the location it shows.
 */
public class WeatherService extends Service {
    /**
     * The action set on refresh intents. onStartCommand does not check it, so every start command
     * triggers a redraw.
     */
    static final String ACTION_REFRESH = "com.liveradar.weather.forecast.localweather.action.REFRESH_WEATHER";
    /** Set on the intent the notification opens the app with. */
    static final String EXTRA_FROM_NOTIFICATION = "FROM_NOTIFICATION";
    private static final String CHANNEL_ID = "weather_service";
    /**
     * Used for startForeground, for notify and as the PendingIntent request code. Because the id
     * is shared, notify replaces the foreground notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1001;
    /**
     * The activity is named by class-name string through ComponentName.
     */
    private static final String SPLASH_ACTIVITY = "com.cynedor.radar.weatherforecast.activity.SplashActivity";

    /**
     * One thread, so notification updates run one at a time and in order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Written on the EventBus delivery thread and read on the executor thread, hence volatile.
     */
    private volatile LocationCity city;

    /**
     * Starts the service (which shows the notification) or stops it.
     */
    public static void setEnabled(Context context, boolean enabled) {
        Intent intent = new Intent(context, WeatherService.class);
        try {
            if (enabled) {
                // A service started this way must call startForeground soon after; onCreate does
                // so with a placeholder.
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.stopService(intent);
            }
        } catch (Throwable ignored) {
            // not allowed to start from the background now; the next app start starts it
        }
    }

    /**
     * Redraws the notification (new units, new data) when the service runs.
     */
    public static void refresh(Context context) {
        // startService would create the service if it were not running, so the call is made only
        // when it already runs.
        if (ServiceState.isRunning()) {
            try {
                context.startService(new Intent(context, WeatherService.class).setAction(ACTION_REFRESH));
            } catch (Throwable ignored) {
                // the service redraws on its next start
            }
        }
    }

    public static void refreshWeather(Context context) {
        refresh(context);
    }

    /**
     * Called with the app's launch intent: brings the notification back when it is on but the
     * service is not running, and redraws it when the app was opened from it.
     */
    public static void restoreNotification(Context context, Intent launchIntent) {
        // Both the app's setting and the system's permission for the app's notifications must be
        // on.
        if (!AppPreferences.isNotificationEnabled(context)
                || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        if (!ServiceState.isRunning()) {
            // When the service is already running, a plain app launch does nothing; only an open
            // from the notification redraws it.
            setEnabled(context, true);
        } else if (launchIntent != null && launchIntent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
            refresh(context);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so refresh calls made during startup already reach the service.
        ServiceState.setRunning(true);
        createChannel();
        // Null arguments give the title-only notification, which meets the startForeground
        // requirement before any weather is loaded.
        startForeground(NOTIFICATION_ID, buildNotification(null, null, null));
        // Registering before posting means the main screen's reply, a LocationCity event, cannot
        // arrive before this service listens.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(ServiceCreatedEvent.of(true));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!AppPreferences.isNotificationEnabled(this)) {
            // The setting was turned off after start; START_NOT_STICKY keeps the system from
            // recreating the service.
            stopSelf();
            return START_NOT_STICKY;
        }
        // START_STICKY asks the system to recreate the service if its process is killed.
        executor.execute(this::updateNotification);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cleared first; updateNotification checks the flag before notify, so a load that finishes
        // late does not post again. shutdownNow drops queued updates and interrupts the running
        // one.
        ServiceState.setRunning(false);
        EventBus.getDefault().unregister(this);
        executor.shutdownNow();
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * The location the main screen shows, as it answers the ServiceCreatedEvent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLocationChanged(LocationCity location) {
        // Null and keyless locations are ignored, leaving the previous city in place.
        if (location != null && location.isValid()) {
            city = location;
            executor.execute(this::updateNotification);
        }
    }

    /**
     * The location main saved as selected; else the one it answered with, else the first saved.
     */
    private LocationCity getLocation() {
        // Order of preference: the app's saved selection, then the city from the event, then the
        // first saved location.
        LocationCity location = LocationRepository.INSTANCE.findLocation(AppPreferences.getSelectedLocationKey(this),
                AppPreferences.getSelectedLocationName(this));
        if (location == null) {
            location = city;
        }
        return location != null ? location : LocationRepository.INSTANCE.getFirstLocation();
    }

    private void updateNotification() {
        try {
            LocationCity location = getLocation();
            if (location == null || !location.isValid()) {
                // With no usable location, the notification keeps what it shows.
                return;
            }
            CurrentConditions current = CurrentWeatherLoader.INSTANCE.getCurrentConditions(this,
                    location.getKey(), false, true);
            ArrayList<DailyForecast> days = DailyForecastLoader.INSTANCE.loadDailyForecasts(this,
                    location.getKey(), false, true);
            // A null daily list still gives a notification, built from the current weather only.
            // Without current conditions nothing is posted.
            if (current != null && ServiceState.isRunning()) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.notify(NOTIFICATION_ID, buildNotification(location, current, days));
            }
        } catch (Throwable ignored) {
            // the notification keeps what it shows
        }
    }

    private void createChannel() {
        // Notification channels exist only from API 26. IMPORTANCE_LOW shows the notification
        // without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(unnamed.R.string.notification_channel_weather), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    private boolean isNightMode() {
        // Reads the night bit from the configuration current when the notification is built, so a
        // theme change shows at the next rebuild.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The notification of the location's weather; without weather only the app's name.
     */
    private android.app.Notification buildNotification(LocationCity location, CurrentConditions current,
                                                       ArrayList<DailyForecast> days) {
        // The extra lets restoreNotification recognize an open from the notification. CLEAR_TOP
        // reuses an existing splash activity instead of stacking a new one.
        Intent open = new Intent().setComponent(new ComponentName(this, SPLASH_ACTIVITY))
                .setAction("CURRENT_WEATHER")
                .putExtra(EXTRA_FROM_NOTIFICATION, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (location != null) {
            // Passes the shown location to the app as a Parcelable.
            open.putExtra("LOCATION_CITY", location);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(DrawableResources.ic_notification_white_24dp)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, open,
                        PendingIntentFlags.getImmutableFlags()));
        // The placeholder used by onCreate and whenever weather is missing.
        if (location == null || current == null) {
            return builder.setContentTitle(getString(StringResourceIds.app_name)).build();
        }
        String temperature = WeatherTextFormatter.formatTemperature(this, current.getTemperature());
        builder.setContentTitle(temperature + " " + location.getName())
                .setContentText(current.getTitle());
        boolean dark = isNightMode();
        RemoteViews small = new RemoteViews(getPackageName(),
                dark ? LayoutIds.layout_noti_small_dark : LayoutIds.layout_noti_small);
        RemoteViews big = new RemoteViews(getPackageName(),
                dark ? LayoutIds.layout_noti_days_big_dark : LayoutIds.layout_noti_days_big);
        // Found once and shared by both views, the UV and rain lines and the day rows.
        DailyForecast today = findToday(days);
        fillCurrent(small, location, current, today);
        fillCurrent(big, location, current, today);
        // The UV line appears only in the expanded view.
        big.setTextViewText(ViewIds.notification_uvi, "UV: " + current.getUvIndex() + ", " + current.getUvDescription());
        if (today != null && today.getDayForecast() != null) {
            big.setTextViewText(ViewIds.notification_rainfall,
                    getString(StringResourceIds.rain_probability) + " " + today.getDayForecast().getPrecipProbability() + "%");
        }
        // Only the expanded layout has the six day slots.
        fillDays(big, days, today);
        return builder.setCustomContentView(small).setCustomBigContentView(big).build();
    }

    private void fillCurrent(RemoteViews views, LocationCity location, CurrentConditions current, DailyForecast today) {
        views.setImageViewResource(ViewIds.notification_weather_icon, getIconRes(current.getIconCode()));
        views.setTextViewText(ViewIds.notification_temperature,
                WeatherTextFormatter.formatTemperature(this, current.getTemperature()));
        views.setTextViewText(ViewIds.notification_weather, current.getTitle());
        views.setTextViewText(ViewIds.notification_city, location.getName());
        if (today != null) {
            // Shown as "max/min", the same order as the day rows.
            views.setTextViewText(ViewIds.notification_min_max_temp,
                    WeatherTextFormatter.formatTemperature(this, today.getMaxTemperature()) + "/"
                            + WeatherTextFormatter.formatTemperature(this, today.getMinTemperature()));
        } else {
            // Without daily data the range is hidden instead of left with placeholder text.
            views.setViewVisibility(ViewIds.notification_min_max_temp, View.GONE);
        }
    }

    /**
     * Parallel arrays: slot i uses DATE_IDS[i], ICON_IDS[i], TEMP_IDS[i] and RAIN_IDS[i], so all
     * four must keep six entries in the same order.
     */
    private static final int[] DATE_IDS = {ViewIds.notification_date1, ViewIds.notification_date2,
            ViewIds.notification_date3, ViewIds.notification_date4, ViewIds.notification_date5, ViewIds.notification_date6};
    private static final int[] ICON_IDS = {ViewIds.notification_icon1, ViewIds.notification_icon2,
            ViewIds.notification_icon3, ViewIds.notification_icon4, ViewIds.notification_icon5, ViewIds.notification_icon6};
    private static final int[] TEMP_IDS = {ViewIds.notification_temp1, ViewIds.notification_temp2,
            ViewIds.notification_temp3, ViewIds.notification_temp4, ViewIds.notification_temp5, ViewIds.notification_temp6};
    private static final int[] RAIN_IDS = {ViewIds.notification_rain1, ViewIds.notification_rain2,
            ViewIds.notification_rain3, ViewIds.notification_rain4, ViewIds.notification_rain5, ViewIds.notification_rain6};

    /**
     * Six days from today: day, icon, "max/min" and chance of rain.
     */
    private void fillDays(RemoteViews views, ArrayList<DailyForecast> days, DailyForecast today) {
        if (days == null) {
            return;
        }
        // indexOf gives -1 when today is null or not in the list, and max turns that into 0.
        // Example: 10 days with today at index 1 fill slots from days 1 to 6; 4 days starting at 0
        // fill only four slots, and the rest keep the layout's defaults.
        int start = Math.max(0, days.indexOf(today));
        for (int i = 0; i < DATE_IDS.length && start + i < days.size(); i++) {
            DailyForecast day = days.get(start + i);
            views.setTextViewText(DATE_IDS[i], WeatherTextFormatter.formatWeekday(day.getDate(), day.getTimeZone()));
            views.setTextViewText(TEMP_IDS[i], WeatherTextFormatter.formatTemperature(this, day.getMaxTemperature())
                    + "/" + WeatherTextFormatter.formatTemperature(this, day.getMinTemperature()));
            WeatherData data = day.getDayForecast();
            // Without day data, the icon and rain slots keep the layout's defaults.
            if (data != null) {
                views.setImageViewResource(ICON_IDS[i], getIconRes(data.getIconCode()));
                views.setTextViewText(RAIN_IDS[i], data.getPrecipProbability() + "%");
            }
        }
    }

    private static DailyForecast findToday(ArrayList<DailyForecast> days) {
        if (days == null || days.isEmpty()) {
            return null;
        }
        for (DailyForecast day : days) {
            if (day.isToday()) {
                return day;
            }
        }
        // When no day reports itself as today, the first day stands in, as in the widget state.
        return days.get(0);
    }

    /**
     * The notification icon of a weather icon code; the sunny one for a code without its own.
     */
    private static int getIconRes(int iconCode) {
        try {
            // The field name comes from the code padded to three digits: 7 gives
            // "ic_weather_notification_007". A name with no matching field throws
            // NoSuchFieldException, which falls back to the default; getInt(null) works because
            // the fields are static.
            return DrawableResources.class.getField(String.format(Locale.US, "ic_weather_notification_%03d", iconCode)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return DrawableResources.ic_weather_notification_001;
        }
    }
}
