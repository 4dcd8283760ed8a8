package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;

import androidx.appcompat.app.AdActivity;

import unnamed.AdPlatform;
import unnamed.ActivityUtils;

/**
 * Once the interstitial closes, opens the daily screen for the same city, but only when
 * ActivityUtils.isAlive allows it.
 */
class DailyOpenAdListener extends AdActivity.h {
    final MinuteCastActivity activity;

    DailyOpenAdListener(MinuteCastActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onIAdClosed(AdPlatform ad) {
        if (ActivityUtils.isAlive(activity)) {
            activity.startActivity(new Intent(activity, DailyActivity.class)
                    .putExtra("LOCATION_CITY", activity.city));
        }
    }
}
