/*
 * Closing the interstitial hands control back to OnboardActivity.openMain, which picks the next
 * screen, starts it and finishes onboarding.
 */
package com.cynedor.radar.weatherforecast.activity;

import androidx.appcompat.app.AdActivity;

import unnamed.AdPlatform;

class MainOpenAdListener extends AdActivity.h {
    final OnboardActivity activity;

    MainOpenAdListener(OnboardActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onIAdClosed(AdPlatform ad) {
        activity.openMain();
    }
}
