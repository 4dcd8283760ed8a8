/*
 * Picks and opens a forecast screen after an interstitial ad closes, passing the fragment's city
 * and the tapped date. The fifteenDays flag chooses between the daily and the hourly screens, and
 * a dateItem of 0 chooses the overview screen within that pair.
 */
package unnamed;

import android.content.Intent;

import com.cynedor.radar.weatherforecast.activity.DailyActivity;
import com.cynedor.radar.weatherforecast.activity.Forecast15DaysActivity;
import com.cynedor.radar.weatherforecast.activity.Forecast72HoursActivity;
import com.cynedor.radar.weatherforecast.activity.HourlyActivity;

class ForecastAdListener extends AdsFragment.InterstitialListener {
    final WeatherMainFragment fragment;

    final long dateItem;
    final boolean fifteenDays;

    ForecastAdListener(WeatherMainFragment fragment, boolean fifteenDays, long dateItem) {
        fragment.super();
        this.fragment = fragment;

        this.fifteenDays = fifteenDays;
        this.dateItem = dateItem;
    }

    @Override
    public void onIAdClosed(AdPlatform adPlatform) {
        if (ActivityUtils.isAlive(fragment.hostContext)) {
            Class<?> activityClass;

            // Example: fifteenDays false with dateItem 0 opens the 72-hour screen, and any other
            // dateItem opens the hourly screen for that value. With fifteenDays true the same rule
            // picks the 15-day or the daily screen.
            if (fifteenDays) {
                activityClass = dateItem == 0L ? Forecast15DaysActivity.class : DailyActivity.class;
            } else {
                activityClass = dateItem == 0L ? Forecast72HoursActivity.class : HourlyActivity.class;
            }

            final Intent intent = new Intent(fragment.hostContext, activityClass)
                    .putExtra("LOCATION_CITY", fragment.locationCity)
                    .putExtra("DATE_ITEM", dateItem);

            fragment.startActivity(intent);
        }
    }
}
