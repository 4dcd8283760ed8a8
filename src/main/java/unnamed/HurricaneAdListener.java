/*
 * Opens the hurricane details screen after an interstitial ad closes, with no extras, as long as
 * the host still exists.
 */
package unnamed;

import android.content.Intent;

import com.cynedor.radar.weatherforecast.activity.DetailsHurricaneActivity;

class HurricaneAdListener extends AdsFragment.InterstitialListener {
    final WeatherMainFragment fragment;

    HurricaneAdListener(WeatherMainFragment fragment) {
        // The fragment is the enclosing instance of the inner listener superclass.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onIAdClosed(AdPlatform adPlatform) {
        if (ActivityUtils.isAlive(fragment.hostContext)) {
            final Intent intent = new Intent(fragment.hostContext, DetailsHurricaneActivity.class);

            fragment.startActivity(intent);
        }
    }

}
