/*
 * Opens the weather alerts screen for the fragment's city after an interstitial ad closes, and
 * showWeatherAlerts queues it from the header button and the cards' alert icon.
 */
package unnamed;

import android.content.Intent;

import com.cynedor.radar.weatherforecast.activity.WeatherAlertsActivity;

class WeatherAlertsAdListener extends AdsFragment.InterstitialListener {
    final WeatherMainFragment fragment;

    WeatherAlertsAdListener(WeatherMainFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onIAdClosed(AdPlatform adPlatform) {
        // Skipped once the host has gone, since the host's context builds the intent.
        if (ActivityUtils.isAlive(fragment.hostContext)) {
            final Intent intent = (new Intent(fragment.hostContext, WeatherAlertsActivity.class))
                    .putExtra("LOCATION_CITY", fragment.locationCity);

            fragment.startActivity(intent);
        }
    }

}
