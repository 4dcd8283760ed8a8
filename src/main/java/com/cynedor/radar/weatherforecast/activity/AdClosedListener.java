/*
 * Once an interstitial ad closes, this listener finishes the custom layout screen. It sets
 * RESULT_OK only when the adapter's current item codes differ from the themeKey that was captured
 * when the screen opened.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.app.Activity;

import androidx.appcompat.app.AdActivity;

import unnamed.AdPlatform;
import unnamed.StringUtils;

class AdClosedListener extends AdActivity.h {
    final CustomLayoutActivity activity;

    AdClosedListener(CustomLayoutActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onIAdClosed(AdPlatform adPlatform) {
        String itemCodes = activity.adapter != null ? activity.adapter.buildItemCodes() : null;
        boolean isSame = StringUtils.equals(itemCodes, activity.themeKey);
        if (!isSame) activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
