/*
 * Splash variant whose d1 step forwards the launching intent's extras to WidgetStyleActivity and
 * then finishes. Any failure is swallowed, and in that case finish is not reached.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;

public class WidgetSplashActivity extends SplashActivity {

    @Override
    protected void d1() {

        try {
            Intent intent = new Intent(this, WidgetStyleActivity.class).putExtras(getIntent());
            startActivity(intent);
            finish();

        } catch (Throwable ignored) {
        }
    }
}
