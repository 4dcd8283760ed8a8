/*
 * Drives MinuteCastActivity under Robolectric against the weather server held by the class rule,
 * and checks what the screen shows and where its actions lead. Every test starts the screen with
 * the Hanoi city from ScreenTestSupport. All but the first wait until the minute list holds at
 * least 120 rows before looking. Expected values come from the same loader singletons, called with
 * the same city key or query, and are compared with the screen's views. Request counts taken
 * before and after a refresh, and the intents recorded by the activity's shadow, show what the
 * screen asked for and opened.
 */
package com.cynedor.radar.weatherforecast.activity;

import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.await;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.hanoi;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.intent;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.requests;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.ui.MinuteTimelineView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DailyForecast;
import unnamed.DailyForecastLoader;
import unnamed.HourlyForecast;
import unnamed.HourlyForecastLoader;
import unnamed.MinuteCastAdapter;
import unnamed.MinuteCastData;
import unnamed.MinuteCastLoader;
import unnamed.R;
import unnamed.WeatherTextFormatter;
import weatherapi.WeatherApiRule;

/** The minute cast against the weather service's stand-in: what it shows, refresh, where taps lead. */
@RunWith(RobolectricTestRunner.class)
public class MinuteCastActivityTest {
    /**
     * Static, so one server serves every test in the class; refreshAsksTheServiceAgain therefore
     * measures request counts as differences from what was already received.
     */
    @ClassRule
    public static final WeatherApiRule service = new WeatherApiRule();

    private static MinuteCastActivity start(LocationCity city) {
        // setup() runs the whole create, start, resume and visible sequence, so the screen's loads
        // are already under way when the activity is returned.
        return Robolectric.buildActivity(MinuteCastActivity.class, intent(MinuteCastActivity.class, city)).setup().get();
    }

    private static MinuteCastActivity loaded() {
        MinuteCastActivity activity = start(hanoi());
        RecyclerView minutes = activity.findViewById(R.id.recycler_view);
        // 120 rows is what the tests treat as loaded.
        // aMinuteInALaterHourShowsTheTemperatureOfThatHour scrolls to position 119, the last of
        // those rows, so a shorter list would make that scroll land short.
        await(() -> minutes.getAdapter().getItemCount() >= 120);
        return activity;
    }

    private static String text(MinuteCastActivity activity, int id) {
        // The view is cast to TextView, so an id of another kind throws ClassCastException and a
        // missing id throws NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView strip(MinuteCastActivity activity, int section) {
        // The lookup starts in the section because the activity-level lookup of R.id.recycler_view
        // is what loaded() and the tests use to reach the minute list.
        return activity.findViewById(section).findViewById(R.id.recycler_view);
    }

    @Test
    public void withoutACityItFinishes() {
        // A LocationCity built with no city data is expected to make the screen finish during
        // setup instead of loading.
        assertTrue(start(new LocationCity()).isFinishing());
    }

    @Test
    public void showsTheMinutesAndTheDaysOfTheCity() {
        MinuteCastActivity activity = loaded();
        // The expected cast and days are loaded again after the screen has loaded, with the same
        // city, and must match what the screen got.
        MinuteCastData cast = MinuteCastLoader.INSTANCE.loadMinuteCast(activity, hanoi().getLocationQuery(), false, false);
        ArrayList<DailyForecast> days = DailyForecastLoader.INSTANCE.loadDailyForecasts(activity, hanoi().getKey(), false, false);
        assertTrue(text(activity, R.id.tv_short_desc).endsWith("(Hanoi)"));
        assertEquals(cast.getItems().get(0).getTitle(), text(activity, R.id.weather_title));
        // The timeline must start at the time of the first minute item.
        assertEquals(cast.getItems().get(0).getTime(), ((MinuteTimelineView) activity.findViewById(R.id.timeline_view)).getStartTime());
        RecyclerView minutes = activity.findViewById(R.id.recycler_view);
        // The sixth minute item is compared by equals against the one the adapter holds.
        assertEquals(cast.getItems().get(5), ((MinuteCastAdapter) minutes.getAdapter()).getItem(5));

        // Both chart strips must hold one row per daily forecast.
        assertEquals(days.size(), strip(activity, R.id.precipitation_section).getAdapter().getItemCount());
        assertEquals(days.size(), strip(activity, R.id.temperature_section).getAdapter().getItemCount());
    }

    @Test
    public void aMinuteInALaterHourShowsTheTemperatureOfThatHour() {
        // each hour a temperature of its own, so that the hour shown can be told apart
        ArrayList<HourlyForecast> hours = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(RuntimeEnvironment.getApplication(), hanoi().getKey(), false, false);
        // Hour i gets 10 * i degrees, so the first three hours read 0, 10 and 20, and no two hours
        // share a value.
        for (int i = 0; i < hours.size(); i++) {
            hours.get(i).setTemperature(10 * i);
        }
        MinuteCastActivity activity = loaded();
        RecyclerView minutes = activity.findViewById(R.id.recycler_view);
        LinearLayoutManager layout = (LinearLayoutManager) minutes.getLayoutManager();
        // Puts minute 119 at the top with no offset; the idle() that follows lets the list lay it
        // out.
        layout.scrollToPositionWithOffset(119, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // A one-pixel smooth scroll makes the list report a real scroll. Two seconds of looper
        // time let that scroll run to its end before the first visible row is read.
        minutes.smoothScrollBy(1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long time = ((MinuteCastAdapter) minutes.getAdapter()).getItem(layout.findFirstVisibleItemPosition()).getTime();
        HourlyForecast hour = null;
        // Keeps the last hour whose time is at or before the minute, so hours must come in
        // ascending time order. With hours at 10:00, 11:00 and 12:00 and a minute at 11:40, the
        // result is 11:00. If no hour qualifies, hour stays null and the assertion below throws.
        for (HourlyForecast item : HourlyForecastLoader.INSTANCE.loadHourlyForecasts(activity, hanoi().getKey(), false, false)) {
            hour = item.getTime() <= time ? item : hour;
        }
        assertEquals(WeatherTextFormatter.formatTemperature(activity, hour.getTemperature()).toString(),
                text(activity, R.id.tv_temperature));
        HourlyForecastLoader.INSTANCE.loadHourlyForecasts(activity, hanoi().getKey(), true, false);
    }

    @Test
    public void refreshAsksTheServiceAgain() {
        MinuteCastActivity activity = loaded();
        // Counts are taken before the refresh, so only the requests that the refresh causes are
        // measured.
        int minute = requests(service.server(), "/forecasts/v1/minute");
        int daily = requests(service.server(), "/forecasts/v1/daily");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh);
        ScreenTestSupport.pullToRefresh(refresh);
        // The spinner clearing marks the end of the reload that the refresh listener started.
        await(() -> !refresh.isRefreshing());
        // One refresh must add exactly two requests whose path contains the minute part, and one
        // containing the daily part.
        assertEquals(minute + 2, requests(service.server(), "/forecasts/v1/minute"));
        assertEquals(daily + 1, requests(service.server(), "/forecasts/v1/daily"));
    }

    @Test
    public void aDayOfTheRainChartOpensDailyAndItsHeaderFifteenDays() {
        MinuteCastActivity activity = loaded();
        // Row 2 is the third day. row() lays the list out first, so the view exists to be clicked.
        row(strip(activity, R.id.precipitation_section), 2).performClick();
        // getNextStartedActivity removes the intent from the queue, so the call after the header
        // click sees only the intent that click started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyActivity.class.getName(), started.getComponent().getClassName());
        // The daily screen must receive the same city key that the test started with.
        assertEquals(ScreenTestSupport.HANOI, ((LocationCity) started.getParcelableExtra("LOCATION_CITY")).getKey());

        // The "more" header searched is the one inside the precipitation section.
        activity.findViewById(R.id.precipitation_section).findViewById(R.id.hil_more).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Forecast15DaysActivity.class.getName(), started.getComponent().getClassName());
    }
}
