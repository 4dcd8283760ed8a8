/*
 * Hands a chosen city back once an ad closes. It is built with the activity and the city. On
 * close, if the activity is still alive, it sets an OK result carrying the city and the activity's
 * dataChanged flag, then finishes the activity.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AdActivity;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import unnamed.ActivityUtils;
import unnamed.AdPlatform;

class LocationCityAdClosedListener extends AdActivity.h {

    final LocationKeyActivity activity;
    final LocationCity city;

    LocationCityAdClosedListener(LocationKeyActivity activity, LocationCity city) {
        activity.super();
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onIAdClosed(AdPlatform platform) {
        // If the activity has already gone, nothing is set and no result is sent.
        if (ActivityUtils.isAlive(activity)) {
            activity.setResult(
                    Activity.RESULT_OK,
                    new Intent()
                            .putExtra("LOCATION_CITY", city)
                            .putExtra("DATA_CHANGED", activity.dataChanged));
            activity.finish();
        }
    }
}
