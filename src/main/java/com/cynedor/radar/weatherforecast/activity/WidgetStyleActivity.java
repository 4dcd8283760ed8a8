/*
 * Widget picker reached from WidgetSplashActivity. The back button reopens MainActivity with the
 * original intent's action and LOCATION_CITY extra, using single-top. A back press only finishes.
 * After a style is applied to placed 4X3 widgets, the screen finishes instead of refreshing the
 * list.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;

import com.cynedor.radar.weatherforecast.model.LocationCity;

public class WidgetStyleActivity extends WidgetActivity {

    @Override
    public void finishActivityOnBackButton(int group) {

        Intent intent = getIntent();

        String action = (intent != null) ? intent.getAction() : null;

        LocationCity city = (intent != null) ? intent.getParcelableExtra("LOCATION_CITY") : null;

        startActivity(new Intent(this, MainActivity.class).setAction(action)
                .putExtra("LOCATION_CITY", city)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        finish();
    }

    @Override
    public void finishActivityOnBackPress(int group) {

        finish();
    }

    @Override
    protected void refreshWidgetList() {

        finish();
    }
}
