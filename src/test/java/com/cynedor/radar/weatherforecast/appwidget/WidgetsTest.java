/*
 * Creates home-screen widgets of every size through ShadowAppWidgetManager and waits until the
 * providers fill them from the server's data. The views are then read back by id. Before each
 * test, setUp reloads the location singletons from the application, so every test starts from what
 * is stored. Locations are saved through LocationRepository and the selected-location preferences,
 * and BaseAppWidget.refreshAll makes existing widgets redraw after a change. The gallery in
 * WidgetActivity is driven by clicking its rows, and the stored style, toasts, dialogs and pinned
 * widgets are checked.
 */
package com.cynedor.radar.weatherforecast.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.activity.WidgetActivity;
import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.CurrentWeatherLoader;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.LocationCityManager;
import unnamed.LocationRepository;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.WeatherTextFormatter;
import unnamed.WidgetPreferences;
import weatherapi.WeatherApiRule;

/**
 * The home-screen widgets over the weather service's stand-in, bound through Robolectric's
 * AppWidgetManager, and the widget gallery that adds them and picks the 4x3 style.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Static, so one server serves the whole class.
     */
    @ClassRule
    public static final WeatherApiRule service = new WeatherApiRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        // Static singletons outlive a single test, so they are reloaded from this test's
        // application before each test.
        LocationCityManager.INSTANCE.load(app);
        WeatherState.getInstance().load(app);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /**
     * Saves the city both as a location and as the selected one, which is the city the widgets
     * show.
     */
    private static LocationCity saveLocation(String key, String name) {
        City city = new City();
        city.setKey(key);
        city.setName(name);
        LocationCity location = LocationCity.create(city);
        LocationRepository.INSTANCE.addLocation(location);
        AppPreferences.saveSelectedLocation(RuntimeEnvironment.getApplication(), key, name);
        return location;
    }

    /**
     * Checks the condition before running the looper, so an already-true condition returns at
     * once. It fails after 10 seconds of wall-clock time.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Null when the widget's current layout has no such view, as in the empty layout.
     */
    private String text(int widgetId, int viewId) {
        TextView view = widgets.getViewFor(widgetId).findViewById(viewId);
        return view != null ? view.getText().toString() : null;
    }

    /**
     * Returns the resource the background drawable was made from, or 0 when there is no image view
     * or no drawable. The info style expects 0.
     */
    private int background(int widgetId) {
        ImageView image = widgets.getViewFor(widgetId).findViewById(ViewIds.widget_image_ltr);
        return image != null && image.getDrawable() != null ? shadowOf(image.getDrawable()).getCreatedFromResId() : 0;
    }

    /**
     * idle() after the scroll lets the row be laid out, so its holder exists. idle() after the
     * click runs the work the click posted. A row that was never bound makes the click throw.
     */
    private void clickGalleryItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everySizeShowsTheSavedLocationsWeatherInEachStyleChosenInTheGallery() throws Exception {
        LocationCity hanoi = saveLocation("100001", "Hanoi");
        // The expected text is formatted from the same current conditions the widgets should show.
        String temperature = WeatherTextFormatter.formatTemperature(app,
                CurrentWeatherLoader.INSTANCE.getCurrentConditions(app, "100001", false, true).getTemperature());
        // Every widget is created with the default layout, which the provider replaces with its
        // own.
        int small = widgets.createWidget(AppWidget2x1.class, LayoutIds.widget_default_layout);
        int wide = widgets.createWidget(AppWidget4X1.class, LayoutIds.widget_default_layout);
        int forecast = widgets.createWidget(AppWidget4X2.class, LayoutIds.widget_default_layout);
        int large = widgets.createWidget(AppWidget4X3.class, LayoutIds.widget_default_layout);
        for (int id : new int[]{small, wide, forecast, large}) {
            waitFor(() -> temperature.equals(text(id, ViewIds.widget_temperature)));
            assertEquals(hanoi.getName(), text(id, ViewIds.widget_city));
        }
        // The forecast widget's first day must show two values around a "/".
        assertTrue(text(forecast, ViewIds.widget_temp1).contains("/"));

        // gallery order: 4x3 info (style 0), styles 7..12, then 1..6
        int[] styles = {0, 7, 8, 9, 10, 11, 12, 1, 2, 3, 4, 5, 6};
        int[] backgrounds = {0, DrawableResources.bg_widget_3d_style, DrawableResources.bg_widget_animal_style,
                DrawableResources.bg_widget_countdown_timer_style, DrawableResources.bg_widget_stamp_style,
                DrawableResources.bg_widget_stroke_style, DrawableResources.bg_widget_ticket_style,
                DrawableResources.bg_widget_dark_style, DrawableResources.bg_widget_mountain_style,
                DrawableResources.bg_widget_sea_style, DrawableResources.bg_widget_wood_style,
                DrawableResources.bg_widget_sunset_style, DrawableResources.bg_widget_tropical_style};
        WidgetActivity gallery = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        RecyclerView list = gallery.findViewById(ViewIds.recycler_view);
        for (int i = 0; i < styles.length; i++) {
            // Copied into an effectively final local so the lambda below can use it.
            int style = i;
            // Style rows start at gallery row 3. For example, i = 1 clicks row 4, which must store
            // style 7 and show the 3d background.
            clickGalleryItem(list, 3 + i);
            // The stored style is read with the argument 5.
            assertEquals(styles[i], WidgetPreferences.getWidgetStyle(app, 5));
            if (styles[i] == 0) {
                // the info style: no background picture, six hours and six days
                waitFor(() -> background(large) == 0 && text(large, ViewIds.widget_date60) != null
                        && !text(large, ViewIds.widget_date60).isEmpty());
                // Matches an optional minus, digits and a degree sign, such as "-3°" or "21°".
                assertTrue(text(large, unnamed.R.id.widget_hour_temp6).matches("-?\\d+°"));
                assertTrue(text(large, ViewIds.widget_temp6).contains("/"));
            } else {
                waitFor(() -> background(large) == backgrounds[style]);
            }
            // Every style must keep the same temperature and city.
            assertEquals(temperature, text(large, ViewIds.widget_temperature));
            assertEquals(hanoi.getName(), text(large, ViewIds.widget_city));
        }
    }

    @Test
    public void withoutDataTheEmptyLayoutShows_refreshAllRedrawsWithNewData() throws Exception {
        // No location is saved yet, so the widget must show its empty view.
        int id = widgets.createWidget(AppWidget4X2.class, LayoutIds.widget_default_layout);
        waitFor(() -> widgets.getViewFor(id).findViewById(ViewIds.widget_empty_view) != null);
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(ViewIds.widget_empty_view).getVisibility());

        saveLocation("100001", "Hanoi");
        // Existing widgets redraw only when refreshAll is called after the save.
        BaseAppWidget.refreshAll(app);
        waitFor(() -> "Hanoi".equals(text(id, ViewIds.widget_city)));
        // The second save changes the selected location, and the widget must follow it.
        LocationCity reykjavik = saveLocation("100008", "Reykjavik");
        BaseAppWidget.refreshAll(app);
        waitFor(() -> reykjavik.getName().equals(text(id, ViewIds.widget_city)));
        // Once data is shown, the layout holds no empty view at all.
        assertNull(widgets.getViewFor(id).findViewById(ViewIds.widget_empty_view));
    }

    private static String label(RecyclerView list, int position) {
        // The card's title; the row must already be laid out, or this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(ViewIds.widget_weather_title)).getText().toString();
    }

    @Test
    public void galleryAsksToPinAWidgetOrShowsTheTips() {
        WidgetActivity gallery = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        RecyclerView list = gallery.findViewById(ViewIds.recycler_view);
        // With no saved location, the first card only shows a toast.
        clickGalleryItem(list, 0);
        assertEquals(app.getString(StringResourceIds.toast_one_location), ShadowToast.getTextOfLatestToast());
        // the first card adds the 2x1 widget and says so, the second the 4x1
        assertEquals(app.getString(StringResourceIds.label_widget_2x1), label(list, 0));
        assertEquals(app.getString(StringResourceIds.label_widget_4x1), label(list, 1));

        saveLocation("100001", "Hanoi");
        // With a location but pinning unsupported, no widget is added and a dialog is shown.
        clickGalleryItem(list, 0);
        assertEquals(0, AppWidgetManager.getInstance(app).getAppWidgetIds(
                new ComponentName(app, AppWidget2x1.class)).length);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once pinning is supported, the click adds one 2x1 widget and shows the added toast.
        widgets.setRequestPinAppWidgetSupported(true);
        clickGalleryItem(list, 0);
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(
                new ComponentName(app, AppWidget2x1.class)).length);
        assertEquals(app.getString(StringResourceIds.toast_widget_added), ShadowToast.getTextOfLatestToast());
    }
}
