package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;

import androidx.appcompat.app.AdActivity;

import unnamed.AdPlatform;
import unnamed.AdFrequencyChecker;

/**
 * Once the interstitial closes, opens the 15-day forecast for the same city, but only when
 * AdFrequencyChecker.canShow allows it.
 */
class ForecastOpenAdListener extends AdActivity.h {
    final MinuteCastActivity activity;

    ForecastOpenAdListener(MinuteCastActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onIAdClosed(AdPlatform ad) {
        if (AdFrequencyChecker.canShow(activity)) {
            activity.startActivity(new Intent(activity, Forecast15DaysActivity.class)
                    .putExtra("LOCATION_CITY", activity.city));
        }
    }
}
