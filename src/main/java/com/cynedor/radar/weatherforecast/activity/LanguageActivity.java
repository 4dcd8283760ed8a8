/*
 * Language picker screen built on AppLanguageActivity that applies the window style when created
 * and chooses where to go after a language is picked. A restart relaunches SplashActivity in a
 * fresh task. Otherwise onStartActivity passes the launching intent's action, "fm_data" bundle and
 * city on to onboarding or the main screen, then finishes.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.langsupport.AppLanguageActivity;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import unnamed.WindowStyle;
import unnamed.IntentUtils;

public class LanguageActivity extends AppLanguageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowStyle.apply(this);
    }

    @Override
    protected boolean isAutoItemSupport() {
        return true;
    }

    @Override
    protected void onRestartApp() {
        // NEW_TASK together with CLEAR_TASK removes the activities already in the task, so the app
        // starts again from the splash screen.
        startActivity(new Intent(this, SplashActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        ));
        finish();
    }

    @Override
    protected void onStartActivity() {
        Intent intent = getIntent();
        String action = intent != null ? intent.getAction() : null;
        Bundle notificationData = intent != null ? intent.getBundleExtra("fm_data") : null;
        LocationCity locationCity = intent != null
                ? IntentUtils.getParcelableExtra(intent, "LOCATION_CITY", LocationCity.class)
                : null;

        // When isIntroScreen() is false the user goes to OnboardActivity, which is the only target
        // that also gets the ad-shown flag.
        if (!isIntroScreen()) {
            startActivity(new Intent(this, OnboardActivity.class)
                    .setAction(action)
                    .putExtra("fm_data", notificationData)
                    .putExtra("LOCATION_CITY", locationCity)
                    .putExtra("EXTRA_AD_SHOWED", isAdShowed()));
        } else {
            startActivity(new Intent(this, MainActivity.class)
                    .setAction(action)
                    .putExtra("fm_data", notificationData)
                    .putExtra("LOCATION_CITY", locationCity));
        }

        finish();
    }

    @Override
    public boolean isRequestShowIntro(boolean requestFromAds) {
        // The incoming flag is ignored and false is always passed to the superclass.
        return super.isRequestShowIntro(false);
    }
}
