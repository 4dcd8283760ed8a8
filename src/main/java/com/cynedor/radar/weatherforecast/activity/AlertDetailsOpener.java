/*
 * Opens the weather alert details screen only after an interstitial ad closes. The alerts activity
 * passes one of these to its ad call, holding the tapped area until the close callback fires.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;

import androidx.appcompat.app.AdActivity;

import com.cynedor.radar.weatherforecast.model.AlertsArea;

import unnamed.ActivityUtils;
import unnamed.AdPlatform;

class AlertDetailsOpener extends AdActivity.h {
    final WeatherAlertsActivity alertsActivity;
    final AlertsArea area;

    AlertDetailsOpener(WeatherAlertsActivity activity, AlertsArea area) {
        activity.super();
        this.alertsActivity = activity;
        this.area = area;
    }

    @Override
    public void onIAdClosed(AdPlatform platform) {
        // The activity may have finished while the ad was on screen, so the details screen is
        // started only if it is still alive.
        if (ActivityUtils.isAlive(this.alertsActivity)) {
            this.alertsActivity.startActivity(new Intent(this.alertsActivity, WeatherAlertsDetailsActivity.class).putExtra("WEATHER_ALERTS_AREA", this.area));
        }
    }
}
