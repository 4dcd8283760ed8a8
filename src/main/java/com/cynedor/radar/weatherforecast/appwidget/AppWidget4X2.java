/*
 * Builds the 4x2 widget's RemoteViews from the shared WeatherState and supplies helpers its
 * subclasses reuse. buildViews loads the state when it is incomplete and returns the empty layout
 * when there is no current weather. Otherwise it fills the clock formats, title and update time,
 * the shared header and the six-day row. Subclasses override getWidgetClass so their refresh
 * button targets their own provider, and override buildViews to choose their layout.
 */
package com.cynedor.radar.weatherforecast.appwidget;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;

import unnamed.DailyForecast;
import unnamed.LayoutIds;
import unnamed.R;
import unnamed.TimeFormat;
import unnamed.ViewIds;
import unnamed.WeatherData;
import unnamed.WeatherIcons;
import unnamed.WeatherTextFormatter;
import unnamed.WidgetIntents;

/**
 * 4x2 widget: the place, the current weather and a row of six days. The slot id arrays also serve
 * the 4x3 widget, whose info style lays out the same slots.
 */
public class AppWidget4X2 extends BaseAppWidget {
    /** Text of each slot's time or day. */
    final int[] timeTextIds = {
            ViewIds.widget_date1, ViewIds.widget_date2, ViewIds.widget_date3,
            ViewIds.widget_date4, ViewIds.widget_date5, ViewIds.widget_date6};
    /** Temperature of each hourly slot (4x3 info style). */
    final int[] temperatureIds = {
            R.id.widget_hour_temp1, R.id.widget_hour_temp2, R.id.widget_hour_temp3,
            R.id.widget_hour_temp4, R.id.widget_hour_temp5, R.id.widget_hour_temp6};
    /** Icon of each slot. */
    final int[] weatherIconIds = {
            ViewIds.widget_icon1, ViewIds.widget_icon2, ViewIds.widget_icon3,
            ViewIds.widget_icon4, ViewIds.widget_icon5, ViewIds.widget_icon6};
    /** "max/min" of each day slot. */
    final int[] temperatureRangeIds = {
            ViewIds.widget_temp1, ViewIds.widget_temp2, ViewIds.widget_temp3,
            ViewIds.widget_temp4, ViewIds.widget_temp5, ViewIds.widget_temp6};
    /**
     * Used only by the six-day row.
     */
    private final int[] rainIds = {
            ViewIds.widget_rain1, ViewIds.widget_rain2, ViewIds.widget_rain3,
            ViewIds.widget_rain4, ViewIds.widget_rain5, ViewIds.widget_rain6};

    /**
     * The provider the widget's own broadcasts (refresh) go to.
     */
    protected Class getWidgetClass() {
        return AppWidget4X2.class;
    }

    /**
     * The state with its weather loaded (when it has none yet).
     */
    WeatherState loadState(Context context) {
        // The state is a shared singleton and is loaded only when any of its three parts is
        // missing. Loading can still leave the current weather null, which is why every buildViews
        // checks it.
        WeatherState weatherState = WeatherState.getInstance();
        if (weatherState.currentWeather == null || weatherState.location == null
                || weatherState.dailyForecasts == null) {
            weatherState.load(context);
        }
        return weatherState;
    }

    /**
     * Shown while there is no weather; a tap opens the app.
     */
    RemoteViews buildEmptyViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_empty_layout);
        remoteViews.setViewVisibility(ViewIds.widget_empty_view, View.VISIBLE);
        // No location is passed, so the tap opens the app without a chosen place.
        remoteViews.setOnClickPendingIntent(ViewIds.widget_view, WidgetIntents.createMainIntent(context, null));
        return remoteViews;
    }

    /**
     * The clock in the app's time format, the date in the widgets' date format.
     */
    void setClockFormats(Context context, RemoteViews remoteViews) {
        // The 12-hour setting gives "h:mm" (3:05), the other "HH:mm" (15:05). The same pattern
        // goes to both TextClock formats, so the device's own 24-hour setting cannot override the
        // app's choice.
        String pattern = WeatherTextFormatter.getTimeFormat(context) == TimeFormat.TIME_12.getValue() ? "h:mm" : "HH:mm";
        remoteViews.setCharSequence(ViewIds.widget_time, "setFormat24Hour", pattern);
        remoteViews.setCharSequence(ViewIds.widget_time, "setFormat12Hour", pattern);
        remoteViews.setCharSequence(ViewIds.widget_date, "setFormat24Hour", WeatherTextFormatter.getDateFormat(context));
        remoteViews.setCharSequence(ViewIds.widget_date, "setFormat12Hour", WeatherTextFormatter.getDateFormat(context));
    }

    @Override
    protected RemoteViews buildViews(Context context) {
        WeatherState weatherState = loadState(context);
        if (weatherState.currentWeather == null) {
            return buildEmptyViews(context);
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_4x2_info);
        setClockFormats(context, remoteViews);
        remoteViews.setTextViewText(ViewIds.widget_weather_title, weatherState.currentWeather.getTitle());
        // Shows when the current weather was taken, in its own time zone.
        remoteViews.setTextViewText(ViewIds.widget_update_time, WeatherTextFormatter.formatTime(context,
                weatherState.currentWeather.getTime(), weatherState.currentWeather.getTimeZone()));
        applyClickIntents(context, remoteViews, weatherState);
        fillSixDayForecast(context, remoteViews, weatherState);
        return remoteViews;
    }

    /**
     * The header every style shares: the place and the current temperature and icon, which open
     * the app on that place, and the refresh button.
     */
    protected void applyClickIntents(Context context, RemoteViews remoteViews, WeatherState weatherState) {
        // Without a location, the city text keeps what the layout holds.
        if (weatherState.location != null) {
            remoteViews.setTextViewText(ViewIds.widget_city, weatherState.location.getName());
        }
        if (weatherState.currentWeather != null) {
            remoteViews.setTextViewText(ViewIds.widget_temperature,
                    WeatherTextFormatter.formatTemperature(context, weatherState.currentWeather.getTemperature()));
            remoteViews.setImageViewResource(ViewIds.widget_weather_icon,
                    WeatherIcons.getHourlyIconRes(weatherState.currentWeather.getIconCode()));
        }
        // A tap opens the app on this place; refresh is sent to the provider named by
        // getWidgetClass.
        remoteViews.setOnClickPendingIntent(ViewIds.widget_view,
                WidgetIntents.createMainIntent(context, weatherState.location));
        remoteViews.setOnClickPendingIntent(ViewIds.widget_refresh,
                WidgetIntents.createRefreshIntent(context, getWidgetClass()));
    }

    /**
     * Six days from today: day, icon, "max/min" and chance of rain.
     */
    protected void fillSixDayForecast(Context context, RemoteViews remoteViews, WeatherState weatherState) {
        ArrayList<DailyForecast> days = weatherState.dailyForecasts;
        if (days == null || days.isEmpty()) {
            return;
        }
        // Chooses where six days start: at today, but moved back so six days still fit. With 10
        // days and today at index 1, days 1 to 6 show. With today at index 7, min(7, 4) gives 4
        // and days 4 to 9 show. With no today, or fewer than six days, it starts at 0 and the loop
        // stops at the last day, leaving the rest of the slots as laid out.
        int start = 0;
        for (int index = 0; index < days.size(); index++) {
            if (days.get(index).isToday()) {
                start = Math.max(0, Math.min(index, days.size() - timeTextIds.length));
                break;
            }
        }
        for (int i = 0; i < timeTextIds.length && start + i < days.size(); i++) {
            DailyForecast day = days.get(start + i);
            remoteViews.setTextViewText(timeTextIds[i], WeatherTextFormatter.formatWeekday(day.getDate(), day.getTimeZone()));
            remoteViews.setTextViewText(temperatureRangeIds[i],
                    WeatherTextFormatter.formatTemperature(context, day.getMaxTemperature()) + "/"
                            + WeatherTextFormatter.formatTemperature(context, day.getMinTemperature()));
            WeatherData dayData = day.getDayForecast();
            // A day without a day-part forecast keeps the icon and rain slots as laid out.
            if (dayData != null) {
                remoteViews.setImageViewResource(weatherIconIds[i], WeatherIcons.getDailyIconRes(dayData.getIconCode()));
                remoteViews.setTextViewText(rainIds[i], dayData.getPrecipProbability() + "%");
            }
        }
    }
}
