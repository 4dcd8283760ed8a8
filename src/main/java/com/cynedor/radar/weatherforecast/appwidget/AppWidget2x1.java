/*
 * Builds the 2x1 widget from the shared WeatherState. It shows the empty layout until current
 * weather exists, and otherwise its small layout filled only with the shared header: place,
 * temperature, icon, and the tap and refresh intents.
 */
package com.cynedor.radar.weatherforecast.appwidget;

import android.content.Context;
import android.widget.RemoteViews;

import unnamed.LayoutIds;

/**
 * 2x1 widget: the place and its current temperature.
 */
public class AppWidget2x1 extends AppWidget4X2 {

    @Override
    protected Class getWidgetClass() {
        // The refresh button's broadcast goes to this provider rather than to the 4x2 one.
        return AppWidget2x1.class;
    }

    @Override
    protected RemoteViews buildViews(Context context) {
        WeatherState weatherState = loadState(context);
        if (weatherState.currentWeather == null) {
            return buildEmptyViews(context);
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.widget_2x1_info);
        applyClickIntents(context, remoteViews, weatherState);
        return remoteViews;
    }
}
