package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;

import androidx.appcompat.app.AdActivity;

import unnamed.AdPlatform;
import unnamed.ActivityUtils;

/**
 * Once the interstitial closes, opens the 15-day forecast for the same city, but only when
 * ActivityUtils.isAlive allows it.
 */
class ForecastOpenAdListener extends AdActivity.h {
    final MinuteCastActivity activity;

    ForecastOpenAdListener(MinuteCastActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onIAdClosed(AdPlatform ad) {
        if (ActivityUtils.isAlive(activity)) {
            activity.startActivity(new Intent(activity, Forecast15DaysActivity.class)
                    .putExtra("LOCATION_CITY", activity.city));
        }
    }
}
