/*
 * Drives WeatherMainFragment inside a minimal AppCompatActivity, with the rule's server supplying
 * all weather data for one saved city. Each test saves that city, opens the page, then polls the
 * main looper until the host has received a load event and the air-quality card shows its content,
 * which marks the page as settled. Helpers then find cards among the RecyclerView's attached
 * children, read their text views, simulate a pull gesture and capture the activity a tap starts.
 * The very tall screen qualifier gives the list room to lay out every card as a child, which
 * card() relies on because it only searches attached children.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.activity.DailyActivity;
import com.cynedor.radar.weatherforecast.activity.DetailsHurricaneActivity;
import com.cynedor.radar.weatherforecast.activity.Forecast72HoursActivity;
import com.cynedor.radar.weatherforecast.activity.HourlyActivity;
import com.cynedor.radar.weatherforecast.activity.IndicesActivity;
import com.cynedor.radar.weatherforecast.activity.MapsHurricaneActivity;
import com.cynedor.radar.weatherforecast.activity.MinuteCastActivity;
import com.cynedor.radar.weatherforecast.activity.NowWeatherActivity;
import com.cynedor.radar.weatherforecast.activity.RadarMapActivity;
import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.ui.item.AirQualityItemView;
import com.cynedor.radar.weatherforecast.ui.item.CurrentWeatherItemView;
import com.cynedor.radar.weatherforecast.ui.item.HealthActivitiesItemView;
import com.cynedor.radar.weatherforecast.ui.item.HoursWeatherItemView;
import com.cynedor.radar.weatherforecast.ui.item.HurricaneItemView;
import com.cynedor.radar.weatherforecast.ui.item.PrecipitationItemView;
import com.cynedor.radar.weatherforecast.ui.item.RadarItemView;
import com.cynedor.radar.weatherforecast.ui.item.SunRiseItemView;
import com.cynedor.radar.weatherforecast.ui.item.VisibilityUVItemView;
import com.cynedor.radar.weatherforecast.ui.item.WindPressureItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import weatherapi.WeatherApiRule;

/**
 * The weather page for a saved city (Hanoi of the weather service's stand-in), hosted in a plain
 * activity as the main screen hosts it: header, cards in the stored order, unit toggle, pull to
 * refresh, card taps and the offline dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class WeatherMainFragmentTest {
    @ClassRule
    public static final WeatherApiRule service = new WeatherApiRule();
    /**
     * Set by open(); clear() finishes it after each test if one was built.
     */
    private HostActivity host;
    private WeatherMainFragment fragment;

    /** The host the main screen would be: it takes the page's events. */
    public static class HostActivity extends AppCompatActivity implements WeatherMainFragment.OnMainFragmentListener {
        /**
         * Counts onMainFragmentEvent calls: open() waits for the first, and the refresh test
         * expects a second.
         */
        int loaded;

        @Override
        public void onClick(View view) {
        }

        @Override
        public void onMainFragmentEvent() {
            loaded++;
        }

        @Override
        public void onInAppFcmRemoteMessage(View inAppView) {
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void saveCity() {
        City city = new City();
        city.setKey("100001");
        city.setName("Hanoi");
        city.setLatitude(21.03);
        city.setLongitude(105.85);
        city.setTimeZone("Asia/Ho_Chi_Minh");
        LocationCityManager.INSTANCE.addCity(LocationCity.create(city));
        LocationCityManager.INSTANCE.save(app());
    }

    @After
    public void clear() {
        // host is still null when a test fails before open() runs, hence the check.
        if (host != null) {
            host.finish();
        }
    }

    private void open() {
        // This is the Hanoi entry from saveCity; in the location test the same entry has been
        // marked current.
        LocationCity city = LocationCityManager.INSTANCE.getCities().get(0);
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        fragment = WeatherMainFragment.newInstance(city, false);
        // commitNow attaches the fragment synchronously, so its view exists before the wait
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waiting on the air-quality content, and not only on the load event, makes sure the card
        // data arriving later has been bound too.
        waitFor(() -> host.loaded > 0 && card(AirQualityItemView.class) != null
                && card(AirQualityItemView.class).findViewById(R.id.aqi_content).getVisibility() == View.VISIBLE);
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls for up to 30 seconds of wall time. Each round runs 100 ms of main-looper time and
        // then sleeps 20 ms, giving background loader threads time to post their results.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("page did not settle");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interrupt is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    private RecyclerView list() {
        return fragment.requireView().findViewById(R.id.recycler_view);
    }

    /**
     * Only WeatherItemView children are counted, in on-screen order, so other rows in the list are
     * skipped.
     */
    private List<Class<?>> cardsShown() {
        List<Class<?>> cards = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            View child = list().getChildAt(i);
            if (child instanceof com.cynedor.radar.weatherforecast.ui.item.WeatherItemView) {
                cards.add(child.getClass());
            }
        }
        return cards;
    }

    /**
     * Returns the first attached child of that type, or null when none is laid out; open()'s wait
     * depends on that null.
     */
    private <T extends View> T card(Class<T> type) {
        for (int i = 0; i < list().getChildCount(); i++) {
            if (type.isInstance(list().getChildAt(i))) {
                return type.cast(list().getChildAt(i));
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsTheCityAndTheCardsInTheStoredOrder() {
        // The stored layout holds entries of id, name and flag separated by semicolons. Health
        // carries flag 0 and is missing from the expected cards, and the cards follow the string's
        // order rather than the ids.
        CustomLayoutStore.save(app(), "1|current|1;4|visibility_uv|1;2|hourly|1;6|air_quality|1;3|health|0;5|wind_pressure|1;7|precipitation|1;8|sunrise|1;9|radar|1;10|hurricane|1;");
        open();

        View page = fragment.requireView();
        assertEquals("Hanoi", text(page, R.id.city_name));
        // The update time depends on the clock, so it is only checked for being non-empty.
        assertFalse(text(page, R.id.update_time).isEmpty());
        List<Class<?>> expected = new ArrayList<>();
        expected.add(CurrentWeatherItemView.class);
        expected.add(VisibilityUVItemView.class);
        expected.add(HoursWeatherItemView.class);
        expected.add(AirQualityItemView.class);
        expected.add(WindPressureItemView.class);
        expected.add(PrecipitationItemView.class);
        expected.add(SunRiseItemView.class);
        expected.add(RadarItemView.class);
        expected.add(HurricaneItemView.class);
        assertEquals(expected, cardsShown());

        // The refresh flag is false, and the expected strings are built with the app's own
        // formatter from the loader's conditions.
        CurrentConditions now = CurrentWeatherLoader.INSTANCE.getCurrentConditions(app(), "100001", false, false);
        View current = card(CurrentWeatherItemView.class);
        assertEquals(WeatherTextFormatter.getTemperature(app(), now.getTemperature()).getText(), text(current, R.id.temp_text));
        assertEquals(now.getTitle(), text(current, R.id.condition_text));
        assertEquals(now.getHumidity() + "%", text(card(PrecipitationItemView.class), R.id.tv_humidity));
    }
    /**
     * Simulates a downward drag on the refresh layout: down at y 100, moves every 40 px from 120
     * to 880 with event times offset by y ms, and up at 900 after 1000 ms.
     */
    private void pull() {
        View layout = fragment.requireView().findViewById(R.id.weather_list);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /**
     * Counts logged requests for Hanoi's current conditions, so a refresh shows up as this count
     * growing.
     */
    private long currentConditionRequests() {
        return service.server().getRequests().stream().filter(r -> r.startsWith("/currentconditions/v1/100001")).count();
    }

    @Test
    public void unitLabelFlipsCelsiusAndFahrenheitOnEveryCard() {
        open();
        CurrentConditions now = CurrentWeatherLoader.INSTANCE.getCurrentConditions(app(), "100001", false, false);
        View current = card(CurrentWeatherItemView.class);
        // The page starts in Celsius, and tv_temperature_unit_2 shows the other unit; tapping it
        // switches units.
        assertEquals("°C", text(current, R.id.unit_text));

        current.findViewById(R.id.tv_temperature_unit_2).performClick();
        // Idling runs the rebind that the click posted.
        ShadowLooper.idleMainLooper();
        assertEquals(WeatherTextFormatter.FAHRENHEIT, WeatherTextFormatter.getTemperatureUnit(app()));
        // The card is looked up again because the list may bind a different view after the change.
        current = card(CurrentWeatherItemView.class);
        assertEquals("°F", text(current, R.id.unit_text));
        assertEquals("°C", text(current, R.id.tv_temperature_unit_2));
        // Fahrenheit is Celsius times 9/5 plus 32, rounded: for example, 30 °C gives 86.
        assertEquals(String.valueOf(Math.round(now.getTemperature() * 9 / 5 + 32)), text(current, R.id.temp_text));
        assertEquals(Math.round(now.getDewPoint() * 9 / 5 + 32) + "°", text(card(PrecipitationItemView.class), R.id.tv_dew_point));

        // A second tap switches back to Celsius, where the dew point is simply the rounded Celsius
        // value.
        card(CurrentWeatherItemView.class).findViewById(R.id.tv_temperature_unit_2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("°C", text(card(CurrentWeatherItemView.class), R.id.unit_text));
        assertEquals(Math.round(now.getDewPoint()) + "°", text(card(PrecipitationItemView.class), R.id.tv_dew_point));
    }

    @Test
    public void pullToRefreshLoadsTheWeatherAgain() {
        open();
        long before = currentConditionRequests();
        WeatherRefreshLayout refresh = fragment.requireView().findViewById(R.id.weather_list);
        pull();
        // The layout is already Refreshing when the gesture ends, before any request is checked.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        // The refresh is done once a new current-conditions request is logged and the layout is
        // back to None; by then the host has had a second load event.
        waitFor(() -> currentConditionRequests() > before && refresh.getState() == RefreshState.None);
        assertTrue(host.loaded > 1);
    }

    @Test
    public void aFixThatComesAfterTheCurrentLocationPageHasGoneIsDropped() throws Exception {
        // Permission and GPS are enabled so that a refresh on a current-location page asks for a
        // fix.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationHelper.LOCATION_PERMISSIONS);
        ShadowLocationManager locations = Shadows.shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Marks the saved Hanoi entry as current, so the page opened next is a current-location
        // page.
        LocationCityManager.INSTANCE.setCurrentLocationCity(LocationCityManager.INSTANCE.getCities().get(0));
        open();
        // the pull asks for a fix; the page is gone before it comes
        pull();
        // The fragment is removed synchronously, before the requested fix arrives.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // An exception thrown on a background thread would otherwise escape the test unnoticed, so
        // this handler collects it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(35.68);
            fix.setLongitude(139.77);
            // The fix arrives after the page is gone. The looper idle and the 500 ms sleep give
            // both main-thread and background work time to run.
            locations.simulateLocation(fix);
            ShadowLooper.idleMainLooper();
            Thread.sleep(500);
        } finally {
            // The previous handler is restored even when the block fails, so later tests keep
            // normal crash handling.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void pullWithoutNetworkShowsTheNoInternetDialog() {
        open();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the pull's connectivity check fails, and the dialog must show
        // the app's no-internet message.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        pull();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app().getString(StringResourceIds.dialog_message_no_internet), message.getText().toString());
    }

    /**
     * Clicks, runs the main-thread work that was posted, then takes the next started activity's
     * intent, or null if none was started.
     */
    private Intent tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    /**
     * Every card's screen receives the city as the "LOCATION_CITY" parcelable extra, carrying
     * Hanoi's key.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        LocationCity city = intent.getParcelableExtra("LOCATION_CITY");
        assertEquals("100001", city.getKey());
    }

    @Test
    public void eachCardOpensItsScreen() {
        open();
        View current = card(CurrentWeatherItemView.class);
        assertOpens(NowWeatherActivity.class, tap(current.findViewById(R.id.temp_text)));
        assertOpens(MinuteCastActivity.class, tap(current.findViewById(R.id.tv_minute_cast)));
        assertOpens(NowWeatherActivity.class, tap(card(VisibilityUVItemView.class).findViewById(R.id.hil_more)));
        assertOpens(NowWeatherActivity.class, tap(card(WindPressureItemView.class).findViewById(R.id.hil_more)));
        assertOpens(NowWeatherActivity.class, tap(card(PrecipitationItemView.class).findViewById(R.id.hil_more)));
        assertOpens(IndicesActivity.class, tap(card(HealthActivitiesItemView.class).findViewById(R.id.hil_more)));
        assertOpens(DailyActivity.class, tap(card(AirQualityItemView.class).findViewById(R.id.hil_more)));
        assertOpens(DailyActivity.class, tap(card(SunRiseItemView.class).findViewById(R.id.hil_more)));
        assertOpens(RadarMapActivity.class, tap(card(RadarItemView.class).findViewById(R.id.action_button)));
        // The hurricane screen is checked by class only, not for the city extra.
        Intent storms = tap(card(HurricaneItemView.class).findViewById(R.id.hil_more));
        assertEquals(DetailsHurricaneActivity.class.getName(), storms.getComponent().getClassName());

        HoursWeatherItemView hours = card(HoursWeatherItemView.class);
        Intent list = tap(hours.findViewById(R.id.hil_more));
        assertOpens(Forecast72HoursActivity.class, list);
        // The list button passes DATE_ITEM 0, whereas a tapped hour passes that hour's time.
        assertEquals(0L, list.getLongExtra("DATE_ITEM", -1));
        RecyclerView hourList = hours.findViewById(R.id.hours_list);
        Intent hour = tap(hourList.getChildAt(0));
        assertOpens(HourlyActivity.class, hour);
        ArrayList<HourlyForecast> forecasts = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(app(), "100001", false, false);
        // The first row's adapter position picks the matching forecast, whose time must equal the
        // DATE_ITEM extra.
        assertEquals(forecasts.get(hourList.getChildAdapterPosition(hourList.getChildAt(0))).getTime(), hour.getLongExtra("DATE_ITEM", 0));
    }

    @Test
    public void hurricaneCardShowsTheNearestActiveStormAndOpensItsMap() {
        open();
        ArrayList<Hurricane> storms = HurricaneRepository.INSTANCE.getHurricanes(app(), false, false);
        // of the active storms, the one in the western Pacific is nearest to Hanoi
        Hurricane nearest = storms.get(1);
        assertTrue(nearest.isActive() && nearest.getName().startsWith("Bruno"));
        // The card shows the storm's name only after its data has loaded, hence the wait.
        waitFor(() -> card(HurricaneItemView.class) != null
                && nearest.getName().equals(text(card(HurricaneItemView.class), R.id.tv_name)));
        HurricaneItemView view = card(HurricaneItemView.class);
        HurricaneLocation position = nearest.getLocation();
        // The distance is measured from the saved city's coordinates to the storm's position and
        // formatted the same way the card formats it.
        double km = GeoUtils.distance(21.03, 105.85, position.getLatitude(), position.getLongitude());
        assertEquals(WeatherTextFormatter.formatDistance(app(), km).getText(), text(view, R.id.tv_distance));

        // The more button opens the map with the position's id as GEO_POINT and its xy lat-lng
        // string as LAT_LNG.
        Intent map = tap(view.findViewById(R.id.hl_btn_more));
        assertEquals(MapsHurricaneActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(position.getId(), map.getStringExtra("GEO_POINT"));
        assertEquals(position.getXyLatLng(), map.getStringExtra("LAT_LNG"));
    }
}
