/*
 * Builds the 4x1 widget on the 4x2 helpers. It shows the empty layout while there is no current
 * weather. Otherwise it sets the clock formats and the weather title, and shows today's maximum
 * and minimum when today's forecast is present. It then adds the shared header through
 * applyClickIntents.
 */
package com.cynedor.radar.weatherforecast.appwidget;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import unnamed.LayoutIds;
import unnamed.ViewIds;
import unnamed.WeatherTextFormatter;

/**
 * 4x1 widget: the clock, the place and the current weather with today's range.
 */
public class AppWidget4X1 extends AppWidget4X2 {

    @Override
    protected Class getWidgetClass() {
        return AppWidget4X1.class;
    }

    @Override
    protected RemoteViews buildViews(Context context) {
        WeatherState weatherState = loadState(context);
        if (weatherState.currentWeather == null) {
            return buildEmptyViews(context);
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_4x1_info);
        setClockFormats(context, remoteViews);
        remoteViews.setTextViewText(ViewIds.widget_weather_title, weatherState.currentWeather.getTitle());
        // RemoteViews are built fresh on every update, so the range row's visibility is set both
        // ways rather than left as it was.
        if (weatherState.todayForecast != null) {
            remoteViews.setTextViewText(ViewIds.widget_max_temperature,
                    WeatherTextFormatter.formatTemperature(context, weatherState.todayForecast.getMaxTemperature()));
            remoteViews.setTextViewText(ViewIds.widget_min_temperature,
                    WeatherTextFormatter.formatTemperature(context, weatherState.todayForecast.getMinTemperature()));
            remoteViews.setViewVisibility(ViewIds.widget_temperature_day_view, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(ViewIds.widget_temperature_day_view, View.GONE);
        }
        applyClickIntents(context, remoteViews, weatherState);
        return remoteViews;
    }
}
