/*
 * Inflates weather cards into an 800-px-wide FrameLayout on a fresh AppCompatActivity and feeds
 * them model objects. It reads back text, visibility, drawable levels, rotation and child counts.
 * Most cards take setData with wrappers from WeatherItemFactory or built directly. The air-quality
 * card goes through WeatherAdapter instead, so the write-back check runs against a bound row.
 * Dialogs are found with ShadowDialog.getLatestDialog, and ShadowLooper idling lets lists and
 * animations run before assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.model.AirQuality;
import com.cynedor.radar.weatherforecast.ui.chart.WindSpeedChart;
import com.cynedor.radar.weatherforecast.ui.item.AirQualityItemView;
import com.cynedor.radar.weatherforecast.ui.item.SunRiseItemView;
import com.cynedor.radar.weatherforecast.ui.item.VisibilityUVItemView;
import com.cynedor.radar.weatherforecast.ui.item.WeatherItemView;
import com.cynedor.radar.weatherforecast.ui.item.WindConditionItemView;
import com.cynedor.radar.weatherforecast.ui.item.WindPressureItemView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cards' own rules: air-quality refresh, visibility bands and sun protection, pressure trend
 * and dial, the moon phases of the sun card, a one-day wind strip, the daily rows after a shorter
 * list, a plain storm's summary and the radar sweep off screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CardViewsTest {
    private Activity activity;
    private FrameLayout parent;

    /**
     * A fresh activity and parent for every test keep one test's cards and dialogs out of the
     * next.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    /**
     * Inflating against parent gives the root its layout params, then the root is added 800 px
     * wide with wrapping height. The unchecked cast fails at the caller if the root is not of type
     * T.
     */
    private <T extends View> T inflate(int layout) {
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);
        parent.addView(view, new FrameLayout.LayoutParams(800, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (T) view;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if it is
     * missing.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String string(int res) {
        return activity.getString(res);
    }

    @Test
    public void airQualityRefreshStoresTheFreshValueInItsRow() {
        WeatherAdapter adapter = new WeatherAdapter(activity);
        // Passing null starts the row with no air quality; the cast exposes getAirQuality for the
        // later check.
        WeatherItemModel row = (WeatherItemModel) WeatherItemFactory.createAirQualityItem(null);
        // The spacer takes position 0, so the air-quality row binds at position 1.
        adapter.addAll(Arrays.asList(WeatherItemFactory.createSpacerItem(), row));
        // View type 6 must create the AirQualityItemView cast below.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 6);
        adapter.bindViewHolder(holder, 1);
        AirQualityItemView card = (AirQualityItemView) holder.itemView;
        View[] tapped = new View[1];
        // Only onItemChildClick matters here: it receives the tapped child of the card.
        card.setOnWeatherItemClick(new WeatherItemView.OnWeatherItemClickListener() {
            public void onItemClick(View view, boolean onChildClick, long date) {
            }

            public void onItemChildClick(WeatherItemView itemView, View view) {
                tapped[0] = view;
            }
        });
        assertEquals(View.VISIBLE, card.findViewById(R.id.aqi_refresh).getVisibility());

        // Tapping refresh must show the loading view and report the refresh button as the tapped
        // child.
        card.findViewById(R.id.aqi_refresh).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.aqi_loading).getVisibility());
        assertEquals(R.id.aqi_refresh, tapped[0].getId());

        AirQuality quality = new AirQuality();
        quality.setAqi(120);
        quality.setPollutantAqi(1, 80);
        // setQuality must store this same object in the bound row, hide loading, show content and
        // show 120 with the aqi_title3 level text.
        card.setQuality(quality);
        assertSame(quality, row.getAirQuality());
        assertEquals(View.GONE, card.findViewById(R.id.aqi_loading).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.aqi_content).getVisibility());
        assertEquals("120", text(card, R.id.tv_aqi_value));
        assertEquals(string(StringResourceIds.aqi_title3), text(card, R.id.tv_aqi_text));

        // The PM10 row opens a dialog titled pm_10_title, whose condition text aqi_title2 differs
        // from the overall level.
        card.findViewById(R.id.ll_aqi_pm10).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(StringResourceIds.pm_10_title), text(dialog.getWindow().getDecorView(), R.id.title));
        assertEquals(string(StringResourceIds.aqi_title2), text(dialog.getWindow().getDecorView(), R.id.aiq_condition));
    }

    @Test
    public void visibilityBandsAndSunProtection() {
        // Each state of the one mutable CurrentConditions object goes to the card through a fresh
        // factory item.
        VisibilityUVItemView card = inflate(LayoutIds.layout_visibility_uvi_info);
        CurrentConditions conditions = new CurrentConditions();
        conditions.setVisibility(15);
        conditions.setUvIndex(2);
        card.setData((CurrentConditionsData) WeatherItemFactory.createVisibilityUvItem(conditions));
        // Visibility 15 must fall in visibility_level_2, and UV index 2 must give the low
        // sun-protection text.
        assertEquals(string(StringResourceIds.visibility_level_2), text(card, R.id.visibility_level));
        assertEquals(string(StringResourceIds.sun_protection_low), text(card, R.id.sun_protection_text));

        conditions.setVisibility(20);
        conditions.setUvIndex(6);
        conditions.setTime(1_700_000_000_000L);
        card.setData((CurrentConditionsData) WeatherItemFactory.createVisibilityUvItem(conditions));
        // At 20 the visibility must reach visibility_level_0, and UV 6 must be shown as plain text
        // next to a formatted protection time.
        assertEquals(string(StringResourceIds.visibility_level_0), text(card, R.id.visibility_level));
        assertEquals("6", text(card, R.id.uv_index_text));
        // The expected time is the condition time rounded down to a multiple of 360 ms, in the
        // conditions' time zone. 1_700_000_000_000 % 360 = 80, so the time formatted is
        // 1_699_999_999_920.
        String until = WeatherTextFormatter.formatDateTime(activity, 1_700_000_000_000L - 1_700_000_000_000L % 360,
                conditions.getTimeZone());
        assertEquals(activity.getString(StringResourceIds.sun_protection_format, until), text(card, R.id.sun_protection_text));
    }

    @Test
    public void pressureTrendAndDial() {
        WindPressureItemView card = inflate(LayoutIds.layout_wind_pressure_info);
        CurrentConditions conditions = new CurrentConditions();
        conditions.setPressure(1013.25);
        conditions.setPressureTendencyCode("F");
        card.setData((CurrentConditionsData) WeatherItemFactory.createWindPressureItem(conditions));
        // The same ImageView is read again after the second setData, so the card must change the
        // level of its current drawable.
        ImageView trend = card.findViewById(R.id.trend_icon);
        // Tendency F must give level 1 and a dial angle of 142.5 for 1013.25; tendency r must give
        // level 2 and 285 for 1200.
        assertEquals(1, trend.getDrawable().getLevel());
        assertEquals(142.5f, card.findViewById(R.id.pressure_dial).getRotation(), 0.01f);

        conditions.setPressure(1200);
        conditions.setPressureTendencyCode("r");
        card.setData((CurrentConditionsData) WeatherItemFactory.createWindPressureItem(conditions));
        assertEquals(2, trend.getDrawable().getLevel());
        assertEquals(285f, card.findViewById(R.id.pressure_dial).getRotation(), 0.01f);
    }

    /**
     * Builds a UTC day with sunrise 6 h, sunset 18 h, moonrise 20 h and moonset 30 h after date,
     * so the moonset falls on the next day. It also sets an empty day forecast, which the wind
     * test writes a temperature into.
     */
    private static DailyForecast day(long date, String phase) {
        DailyForecast forecast = new DailyForecast();
        forecast.setDate(date);
        forecast.setTimeZone("UTC");
        forecast.setPhase(phase);
        forecast.setSunrise(date + 6 * 3600_000L);
        forecast.setSunset(date + 18 * 3600_000L);
        forecast.setMoonrise(date + 20 * 3600_000L);
        forecast.setMoonset(date + 30 * 3600_000L);
        forecast.setDayForecast(new PeriodForecast());
        return forecast;
    }

    @Test
    public void sunCardListsTheMoonPhaseAndTheNextTwoChanges() {
        SunRiseItemView card = inflate(LayoutIds.layout_sunrise_info);
        // The current time truncated to a multiple of 86_400_000 ms, the start of the UTC day; for
        // example 1.5 days in ms becomes 86_400_000.
        long today = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        ArrayList<DailyForecast> days = new ArrayList<>();
        // Repeats of a phase are not changes. From Full on day 0, the next two changes are
        // WaningGibbous on day 2 and Last on day 4; day 5's WaningCrescent is not shown.
        String[] phases = {"Full", "Full", "WaningGibbous", "WaningGibbous", "Last", "WaningCrescent"};
        for (int i = 0; i < phases.length; i++) {
            days.add(day(today + i * 86_400_000L, phases[i]));
        }
        card.setData((DailyForecastSet) WeatherItemFactory.createSunRiseItem(null, days));
        assertEquals(string(StringResourceIds.moon_phase_desc_full), text(card, R.id.sun_status));
        assertEquals(string(StringResourceIds.moon_phase_desc_waning_gibbous), text(card, R.id.sunset_status));
        assertEquals(string(StringResourceIds.moon_phase_desc_last), text(card, R.id.moonrise_status));
        // The time next to the second change must be day 4's moonrise, formatted in UTC.
        assertEquals(WeatherTextFormatter.formatTime(activity, days.get(4).getMoonrise(), "UTC"), text(card, R.id.moonrise_time));

        // The more button opens a dialog whose sunrise text is the first day's.
        card.findViewById(R.id.more).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(WeatherTextFormatter.formatTime(activity, days.get(0).getSunrise(), "UTC"), text(dialog, R.id.text_sunrise));
    }

    @Test
    public void windStripOfOneDayDrawsWithoutNeighbours() {
        WindConditionItemView card = inflate(LayoutIds.layout_wind_condition_info);
        DailyForecast only = day(System.currentTimeMillis(), "Full");
        only.getDayForecast().setTemperature(21);
        // With a single day, the chart's center must come from the day temperature, 21, and its
        // right value must be Double.MIN_NORMAL.
        card.setData(new DailyForecastSet(8, new ArrayList<>(Arrays.asList(only))));
        // Idling lets the RecyclerView lay out its one child before it is counted.
        ShadowLooper.idleMainLooper();
        RecyclerView strip = card.findViewById(R.id.recycler_view);
        assertEquals(1, strip.getChildCount());
        WindSpeedChart chart = strip.getChildAt(0).findViewById(R.id.wind_speed_chart);
        assertEquals(21, chart.centerValue, 0.001);
        assertEquals(Double.MIN_NORMAL, chart.rightValue, 0);
    }

    @Test
    public void dailyCardShowsOnlyTheDaysOfTheLatestList() {
        com.cynedor.radar.weatherforecast.ui.item.DaysWeatherItemView card = inflate(LayoutIds.layout_days_weather);
        long today = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        ArrayList<DailyForecast> days = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            days.add(day(today + i * 86_400_000L, "Full"));
        }
        // Five days give five rows. A later three-day list must leave three, so rows from the
        // longer list are removed rather than kept.
        card.setData(new DaysData(0, days, 20));
        ShadowLooper.idleMainLooper();
        ViewGroup rows = card.findViewById(R.id.days_container);
        assertEquals(5, rows.getChildCount());

        card.setData(new DaysData(0, new ArrayList<>(days.subList(0, 3)), 20));
        ShadowLooper.idleMainLooper();
        assertEquals(3, rows.getChildCount());
    }

    @Test
    public void hurricaneCardKeepsAPlainStormsSummary() {
        com.cynedor.radar.weatherforecast.ui.item.HurricaneItemView card = inflate(LayoutIds.layout_hurricaner_info);
        StormInfo info = new StormInfo();
        info.setSummary("Tropical storm");
        StormSummary storm = new StormSummary();
        storm.setName("Ana");
        storm.setStormInfo(info);
        // A storm with only a summary must show its name and summary, and a dash in the detail
        // field.
        card.setData(new StormData(10, storm, 0, 0, false));
        assertEquals("Ana", text(card, R.id.tv_name));
        assertEquals("Tropical storm", text(card, R.id.tv_summary));
        assertEquals("-", text(card, R.id.tv_detail));
    }

    @Test
    public void radarSweepStopsOffScreenAndTurnsAgainBack() {
        View card = inflate(LayoutIds.layout_radar_info);
        View sweep = card.findViewById(R.id.iv_radar_sweep);
        // Detaching the card from the window must stop the sweep and leave it at rotation 0 once
        // pending work runs.
        parent.removeView(card);
        ShadowLooper.idleMainLooper();
        assertEquals(0f, sweep.getRotation(), 0f);

        // addView without params reuses the params the card kept from inflate; once attached
        // again, the sweep must turn away from 0 after idling.
        parent.addView(card);
        ShadowLooper.idleMainLooper();
        assertNotEquals(0f, sweep.getRotation(), 0f);
    }
}
