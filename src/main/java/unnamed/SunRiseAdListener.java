/*
 * Opens the daily forecast screen for the fragment's city after an interstitial ad closes on a tap
 * on the sunrise card, the same screen DailyAdListener opens.
 */
package unnamed;

import android.content.Intent;

import com.cynedor.radar.weatherforecast.activity.DailyActivity;

class SunRiseAdListener extends AdsFragment.InterstitialListener {
    final WeatherMainFragment fragment;

    SunRiseAdListener(WeatherMainFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onIAdClosed(AdPlatform adPlatform) {
        if (ActivityUtils.isAlive(fragment.hostContext)) {
            final Intent intent = (new Intent(fragment.hostContext, DailyActivity.class))
                    .putExtra("LOCATION_CITY", fragment.locationCity);

            fragment.startActivity(intent);
        }
    }

}
