/*
 * Callback that, when onIAdClosed is called, opens DailyActivity for the tapped row's city, time
 * and half.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;

import androidx.appcompat.app.AdActivity;

import unnamed.AdPlatform;
import unnamed.PeriodForecast;

class DailyLaunchAfterAd extends AdActivity.h {

    final Forecast15DaysActivity activity;
    final PeriodForecast weather;

    DailyLaunchAfterAd(Forecast15DaysActivity activity, PeriodForecast weather) {
        // The qualified super call makes activity the enclosing instance for the superclass
        // constructor.
        activity.super();
        this.activity = activity;
        this.weather = weather;
    }

    @Override
    public void onIAdClosed(AdPlatform adPlatform) {
        activity.startActivity(new Intent(activity, DailyActivity.class)
                .putExtra("LOCATION_CITY", activity.locationCity).putExtra("DATE_ITEM", weather.getTime()).putExtra("DAY_TIME", weather.isDayTime()));
    }
}
