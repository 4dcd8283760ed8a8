/*
 * Starts each detail screen with the intent its caller would build for HANOI and compares what it
 * shows with the loaders' own results for the same city. Adapters and pagers fill asynchronously,
 * so every check first waits until rows or an adapter appear. Taps are checked through the shadow
 * activity's queue of started intents or the latest dialog, and refreshes through the request
 * count on the class's shared server. Row positions follow each screen's layout: one header and
 * then cells, or three rows per day.
 */
package com.cynedor.radar.weatherforecast.activity;

import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.HANOI;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.await;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.hanoi;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.intent;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.row;
import static com.cynedor.radar.weatherforecast.activity.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CurrentConditions;
import unnamed.CurrentWeatherLoader;
import unnamed.DailyDetailAdapter;
import unnamed.DailyForecast;
import unnamed.DailyIndex;
import unnamed.DateHeader;
import unnamed.DetailItem;
import unnamed.DailyForecastLoader;
import unnamed.HourlyForecast;
import unnamed.HourlyForecastLoader;
import unnamed.R;
import unnamed.ViewIds;
import unnamed.IndicesLoader;
import unnamed.WeatherTextFormatter;
import weatherapi.WeatherApiRule;

/**
 * The detail screens started as their callers start them, against the weather service's
 * stand-in: what each shows for the city, and where its taps lead.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    @ClassRule
    public static final WeatherApiRule service = new WeatherApiRule();

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setup runs create, start, resume and visible, so the returned screen is live or already
     * finishing.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(ViewIds.recycler_view);
    }

    /**
     * Reports 0 while the list has no adapter yet, so the wait loops can poll before the screen
     * sets one.
     */
    private static int count(Activity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<DailyForecast> daily() {
        return DailyForecastLoader.INSTANCE.loadDailyForecasts(context(), HANOI, false, false);
    }

    @Test
    public void screensWithoutCityFinish() {
        Class<?>[] screens = {NowWeatherActivity.class, DailyActivity.class, Forecast15DaysActivity.class,
                Forecast72HoursActivity.class, HourlyActivity.class, IndicesActivity.class};
        for (Class<?> screen : screens) {
            // An empty LocationCity is passed rather than no extra, so each screen must reject a
            // city without data and finish.
            Activity activity = start((Class<Activity>) screen, new Intent(context(), screen)
                    .putExtra("LOCATION_CITY", new LocationCity()));
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void nowShowsTheConditionsAndAnIndexOpensIndices() throws InterruptedException {
        // Only create runs here, so the rest of the lifecycle is held back while the poll below
        // runs.
        ActivityController<NowWeatherActivity> screen = Robolectric.buildActivity(NowWeatherActivity.class,
                intent(NowWeatherActivity.class, hanoi())).create();
        // the load hands its rows to the main thread, which alone fills the grid
        for (int i = 0; i < 50 && count(screen.get()) == 0; i++) {
            // This polls for up to about one second (50 × 20 ms) without running the main looper;
            // a count still at 0 shows no rows reach the grid off the main thread.
            Thread.sleep(20);
        }
        assertEquals(0, count(screen.get()));
        // Finishing the lifecycle lets the queued rows land.
        NowWeatherActivity activity = screen.start().postCreate(null).resume().visible().get();
        await(() -> count(activity) > 0);
        CurrentConditions conditions = CurrentWeatherLoader.INSTANCE.getCurrentConditions(context(), HANOI, false, false);
        // Header, the 12 conditions, then the 8 indices.
        assertEquals(21, count(activity));
        String header = texts(row(list(activity), 0));
        assertTrue(header, header.contains(WeatherTextFormatter.formatTemperature(context(), conditions.getTemperature())));
        // Row 3 is the third condition cell after the header and is expected to show the humidity
        // followed by "%".
        assertTrue(texts(row(list(activity), 3)).contains(conditions.getHumidity() + "%"));

        // each index cell is named as the service names its index: 13 is fishing
        assertTrue(texts(row(list(activity), 14)).contains(context().getString(R.string.indices_fishing)));
        // Index cells begin at row 13, after the header and 12 conditions, so row 14 is the second
        // index; its tap passes the index id as a string along with the city.
        row(list(activity), 14).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndicesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13", started.getStringExtra("INDEX"));
        assertEquals(HANOI, ((LocationCity) started.getParcelableExtra("LOCATION_CITY")).getKey());
    }

    @Test
    public void indicesListTheIndexOverTheDaysAndARowShowsItsDetail() {
        IndicesActivity activity = start(IndicesActivity.class, intent(IndicesActivity.class, hanoi()).putExtra("INDEX", "13"));
        await(() -> count(activity) > 0);
        ArrayList<DailyIndex> days = IndicesLoader.INSTANCE.getDailyIndices(context(), HANOI, "13", false, false);
        // One row per day with no headers, so row 1 is the second day.
        assertEquals(days.size(), count(activity));
        assertTrue(texts(row(list(activity), 1)).contains(days.get(1).getCategory()));

        row(list(activity), 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row's tap opens a dialog whose standard message view holds that day's detail text.
        assertEquals(days.get(1).getDetail(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void fifteenDaysListsDayAndNightAndARowOpensThatHalfDay() {
        Forecast15DaysActivity activity = start(Forecast15DaysActivity.class, intent(Forecast15DaysActivity.class, hanoi()));
        await(() -> count(activity) > 0);
        ArrayList<DailyForecast> days = daily();
        // Each day takes three rows, a date header, its day half and its night half; the third day
        // therefore sits at rows 6, 7 and 8.
        assertEquals(days.size() * 3, count(activity));
        assertTrue(texts(row(list(activity), 7)).contains(
                WeatherTextFormatter.formatTemperature(context(), days.get(2).getDayForecast().getTemperature())));

        row(list(activity), 6).performClick();
        assertNull("a date header opens nothing", shadowOf(activity).getNextStartedActivity());
        // Row 8 is the third day's night, so the intent carries the night forecast's time and
        // DAY_TIME false.
        row(list(activity), 8).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(days.get(2).getNightForecast().getTime(), started.getLongExtra("DATE_ITEM", 0));
        assertFalse(started.getBooleanExtra("DAY_TIME", true));

        // One refresh must add exactly one request on the daily forecast path.
        int before = ScreenTestSupport.requests(service.server(), "/forecasts/v1/daily");
        ScreenTestSupport.pullToRefresh(activity.findViewById(ViewIds.swipe_refresh));
        SwipeRefreshLayout refresh = activity.findViewById(ViewIds.swipe_refresh);
        await(() -> !refresh.isRefreshing());
        assertEquals(before + 1, ScreenTestSupport.requests(service.server(), "/forecasts/v1/daily"));
    }

    /** The page list of the given day. */
    private static RecyclerView page(ViewPager pager, long date) {
        // The pager's children are found by the date their adapter holds, since the child order is
        // not assumed to follow page positions; only pages already laid out can be found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            if (((DailyDetailAdapter) page.getAdapter()).getDailyForecast().getDate() == date) {
                return page;
            }
        }
        throw new AssertionError("no page");
    }

    @Test
    public void dailyOpensOnTheDayAndHalfAndSwitchesHalves() {
        ArrayList<DailyForecast> days = daily();
        DailyForecast third = days.get(2);
        DailyActivity activity = start(DailyActivity.class, intent(DailyActivity.class, hanoi())
                .putExtra("DATE_ITEM", third.getNightForecast().getTime()).putExtra("DAY_TIME", false));
        ViewPager pager = activity.findViewById(ViewIds.view_pager);
        await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getCurrentItem());
        ScreenTestSupport.layout(pager);
        RecyclerView pageList = page(pager, third.getDate());
        DailyDetailAdapter adapter = (DailyDetailAdapter) pageList.getAdapter();
        assertFalse(((DetailItem) adapter.getItem(0)).isDayTime());
        // On the night half, item 2 shows the minimum temperature; after switching to the day half
        // it shows the maximum.
        assertEquals(WeatherTextFormatter.formatTemperature(context(), third.getMinTemperature()),
                ((DetailItem) adapter.getItem(2)).getValue().toString());

        row(pageList, 0).findViewById(ViewIds.tv_day_weather).performClick();
        assertTrue(((DetailItem) adapter.getItem(0)).isDayTime());
        assertEquals(WeatherTextFormatter.formatTemperature(context(), third.getMaxTemperature()),
                ((DetailItem) adapter.getItem(2)).getValue().toString());

        row(pageList, 0).findViewById(ViewIds.iv_detail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sunrise is formatted in the day's own time zone.
        assertEquals(WeatherTextFormatter.formatTime(context(), third.getSunrise(), third.getTimeZone()),
                ((TextView) dialog.findViewById(ViewIds.text_sunrise)).getText().toString());

        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(ViewIds.tab_layout);
        // Selecting the first tab must move the pager back to position 0.
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void hoursListAndAnHourOpensItsPage() {
        Forecast72HoursActivity activity = start(Forecast72HoursActivity.class, intent(Forecast72HoursActivity.class, hanoi()));
        await(() -> count(activity) > 0);
        ArrayList<HourlyForecast> hours = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(context(), HANOI, false, false);
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        int headers = 0;
        // Date headers are counted from the adapter itself, so every other row must be exactly one
        // hour from the loader.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            headers += ((unnamed.Forecast72HoursAdapter) adapter).getItem(i) instanceof DateHeader ? 1 : 0;
        }
        assertEquals(hours.size() + headers, count(activity));
        assertTrue(headers >= 3);

        // Row 0 is taken to be a date header, so row 1 is the first hour and its tap passes
        // hours[0]'s time.
        row(list(activity), 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HourlyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(hours.get(0).getTime(), started.getLongExtra("DATE_ITEM", 0));

        // Started directly with the sixth hour's time, the pager should open at position 5, one
        // page per hour.
        HourlyActivity hourly = start(HourlyActivity.class, intent(HourlyActivity.class, hanoi())
                .putExtra("DATE_ITEM", hours.get(5).getTime()));
        ViewPager pager = hourly.findViewById(ViewIds.view_pager);
        await(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getCurrentItem());
    }

    @Test
    public void aqiTipsShowAndBackCloses() {
        AqiTipActivity activity = start(AqiTipActivity.class, new Intent(context(), AqiTipActivity.class));
        // The text is searched across the whole window, since no single view id is checked.
        assertTrue(texts(activity.getWindow().getDecorView()).contains(context().getString(unnamed.StringResourceIds.aqi_title1)));
        activity.findViewById(ViewIds.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
