/*
 * Runs the location screens under Robolectric, with the service that ScreenRun starts once before
 * the class and stops after it. The screens covered are city search, the top-cities list, the map,
 * a GPS fix, the saved-city manager, the first-location screen and the widget configure step. Most
 * tests finish a picker, read the City it returns under the "CITY" extra through resultCity, and
 * feed that city into LocationKeyActivity, which answers with a LocationCity under
 * "LOCATION_CITY". Saved cities live in the LocationCityManager.INSTANCE singleton, so assertions
 * compare its list with what the screens show. Asynchronous loading is awaited by polling a
 * condition with ScreenRun.waitFor.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.appwidget.AppWidget4X3;
import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.google.android.gms.maps.SupportMapFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlertsRepository;
import unnamed.CityPrefs;
import unnamed.LocationCityAdapter;
import unnamed.LocationCityManager;
import unnamed.R;
import unnamed.StringResourceIds;
import unnamed.WeatherStore;

/**
 * The location screens: a city comes back from search, top cities, the map and a GPS fix; the
 * manager refreshes, reorders, deletes (never the last) and returns a city; the first-location
 * screen and the widget configure step pass the city on.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest {
    /**
     * The Robolectric application context, used below for preferences, string lookups and the
     * location service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void start() throws Exception {
        // Started once for the whole class rather than once per test.
        ScreenRun.startService();
    }

    @AfterClass
    public static void stop() throws Exception {
        ScreenRun.stopService();
    }

    private static City resultCity(Activity activity) {
        // The picker must have finished with RESULT_OK; a cancelled or still-open picker fails
        // here rather than yielding a null city further on.
        assertTrue(ScreenRun.finished(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("CITY");
    }

    /** The empty location manager opens the picker with the button and keeps the city picked there. */
    private static LocationCity throughLocationManager(int button, City picked) {
        LocationKeyActivity manager = Robolectric.buildActivity(LocationKeyActivity.class).setup().get();
        manager.findViewById(button).performClick();
        Intent picker = shadowOf(manager).getNextStartedActivity();
        // Delivering the picked City as the picker's result is what makes the manager save it and
        // finish; its result intent is then read for the LocationCity it built.
        shadowOf(manager).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CITY", picked));
        // An empty manager finishes as soon as a city arrives, instead of showing its list.
        assertTrue(manager.isFinishing());
        return shadowOf(manager).getResultIntent().getParcelableExtra("LOCATION_CITY");
    }

    /** The row's view, once the list has laid it out. */
    private static View row(RecyclerView rows, int position) {
        // A RecyclerView has holders only for rows it has laid out, so this waits for layout
        // before looking the holder up.
        ScreenRun.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchedCityComesBackThroughTheLocationManager() throws Exception {
        // London has no alert today, as the service would answer: an empty list
        CityPrefs.markRefreshed(app, "100003");
        // putCached is private on WeatherStore, so it is invoked by reflection on
        // AlertsRepository.INSTANCE. That seeds the key 100003 with the "_alerts" suffix with an
        // empty list, matching the refresh mark set just above for the same key.
        Method putCached = WeatherStore.class.getDeclaredMethod("putCached", String.class, Object.class);
        putCached.setAccessible(true);
        putCached.invoke(AlertsRepository.INSTANCE, "100003_alerts", new ArrayList<>());
        CityActivity search = Robolectric.buildActivity(CityActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("lond");
        // The search runs on the keyboard's search action, which is fired here directly on the
        // EditText.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.search_result_list);
        // Results arrive asynchronously, so the test waits until the list is both visible and
        // filled before clicking its first row.
        assertTrue(ScreenRun.waitFor(() -> results.isShown() && results.getChildCount() > 0));
        results.getChildAt(0).performClick();
        City city = resultCity(search);
        assertEquals("London", city.getName());
        // The same key must come back from the manager and also be first in the saved list.
        assertEquals(city.getKey(), throughLocationManager(R.id.tvAddLocation, city).getKey());
        assertEquals(city.getKey(), LocationCityManager.INSTANCE.getCities().get(0).getKey());
    }

    @Test
    public void topCityIsKeptByTheLocationManager() {
        TemperatureCitiesActivity top = Robolectric.buildActivity(TemperatureCitiesActivity.class).setup().get();
        RecyclerView list = top.findViewById(R.id.recycler_view);
        assertTrue(ScreenRun.waitFor(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        City city = resultCity(top);
        // Enters the picker through the top-cities button instead of add location; the manager
        // keeps that city too.
        LocationCity saved = throughLocationManager(R.id.btn_top_cities, city);
        assertNotNull(saved);
        assertEquals(city.getKey(), saved.getKey());
    }

    @Test
    public void mapMarksTheCurrentCityAndLongPressPicksACity() {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        SupportMapFragment fragment = (SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map);
        // once the map has loaded, the city of the device's address is marked and the camera on it
        assertTrue(ScreenRun.waitFor(() -> field(maps, "marker") != null));
        // A long press on the map's view picks a city, and the title then shows that city's name.
        fragment.getView().performLongClick();
        assertTrue(ScreenRun.waitFor(() -> maps.findViewById(R.id.tv_title) != null
                && "Hanoi".contentEquals(((TextView) maps.findViewById(R.id.tv_title)).getText())));
        ((View) maps.findViewById(R.id.tv_title).getParent().getParent()).performClick();
        // The title's grandparent view is the one that returns the city when clicked; its key here
        // is 100001.
        assertEquals("100001", resultCity(maps).getKey());
    }

    /**
     * Reads a private field by name; getDeclaredField searches only the object's own class, so a
     * field declared in a superclass is not found. Reflection failures become AssertionError so
     * callers need no checked exceptions.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Location allowed and on; the fix is delivered to whoever asks. */
    private Runnable gpsFixAt(double latitude, double longitude) {
        // Both fine and coarse permissions are granted, so the permission check passes whichever
        // one the screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The global location switch and the GPS provider are both turned on before the fix is
        // built.
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is returned as a Runnable instead of being delivered now, so the caller can open
        // a screen first and deliver the fix once that screen is listening.
        return () -> locations.simulateLocation(fix);
    }

    @Test
    public void gpsFixBecomesTheCurrentLocation() {
        // Expects the reverse lookup of -33.80, 151.10 to name the city Sydney.
        Runnable fix = gpsFixAt(-33.80, 151.10);
        LocationKeyActivity manager = Robolectric.buildActivity(LocationKeyActivity.class).setup().get();
        // Delivered after setup, so the manager's location request is already registered.
        fix.run();
        assertTrue(ScreenRun.finished(manager));
        LocationCity city = shadowOf(manager).getResultIntent().getParcelableExtra("LOCATION_CITY");
        assertEquals("Sydney", city.getName());
        // The GPS city is saved first in the list and flagged as current.
        assertTrue(LocationCityManager.INSTANCE.getCities().get(0).isCurrent());
    }

    @Test
    public void managerRefreshesReordersDeletesButTheLastAndReturnsACity() {
        ScreenRun.saveCity("London");
        ScreenRun.saveCity("Paris");
        ScreenRun.saveCity("Tokyo");
        LocationKeyActivity manager = Robolectric.buildActivity(LocationKeyActivity.class).setup().get();
        RecyclerView rows = manager.findViewById(R.id.rv_locations);
        // Waits for all three rows and for a temperature on the last one, so weather has loaded
        // before the list is changed.
        assertTrue(ScreenRun.waitFor(() -> rows.getChildCount() == 3 && !temperature(rows, 2).isEmpty()));

        // drag the first row below the second
        ((ItemTouchHelper.Callback) field(manager, "dragCallback")).onMove(rows,
                rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        // onMove is called directly on the private drag callback; names() reads
        // LocationCityManager, so this proves the reorder is saved and not only displayed.
        assertEquals(List.of("Paris", "London", "Tokyo"), names());

        // long press selects a row for deletion
        row(rows, 0).performLongClick();
        // With Paris, the long-pressed row, selected, delete leaves London and Tokyo.
        manager.findViewById(R.id.btn_delete).performClick();
        ScreenRun.waitFor(() -> rows.getChildCount() == 2);
        assertEquals(List.of("London", "Tokyo"), names());
        // Selecting both remaining rows and deleting is refused: at least one city must stay, a
        // toast says so, and the count stays at 2.
        row(rows, 0).performClick();
        row(rows, 1).performClick();
        manager.findViewById(R.id.btn_delete).performClick();
        assertEquals(app.getString(StringResourceIds.toast_one_location), ShadowToast.getTextOfLatestToast());
        assertEquals(2, names().size());

        // Close leaves selection mode, so the next row click returns that city and finishes the
        // manager.
        manager.findViewById(R.id.btn_close).performClick();
        row(rows, 1).performClick();
        assertTrue(manager.isFinishing());
        Intent result = shadowOf(manager).getResultIntent();
        assertEquals("Tokyo", ((LocationCity) result.getParcelableExtra("LOCATION_CITY")).getName());
        // DATA_CHANGED is true because the list was reordered and shortened during this visit.
        assertTrue(result.getBooleanExtra("DATA_CHANGED", false));
    }

    @Test
    public void aNewFixInTheManagerGoesFirstAndTheListAndTheSavedCitiesAgree() {
        ScreenRun.saveCity("London");
        // Sydney starts as the current city; after the Tokyo fix, Sydney stays saved but moves
        // last, and only Tokyo is current.
        LocationCityManager.INSTANCE.setCurrentLocationCity(ScreenRun.saveCity("Sydney"));
        Runnable tokyo = gpsFixAt(35.68, 139.77);
        LocationKeyActivity manager = Robolectric.buildActivity(LocationKeyActivity.class).setup().get();
        RecyclerView rows = manager.findViewById(R.id.rv_locations);
        // The location button asks for a fix, and the Runnable then delivers Tokyo.
        manager.findViewById(R.id.btn_location).performClick();
        tokyo.run();
        assertTrue(ScreenRun.waitFor(() -> rows.getChildCount() == 3));
        assertEquals(List.of("Tokyo", "London", "Sydney"), names());
        // At each position the saved list, the adapter and the row's drawing agree: only index 0
        // is current, and only its name carries a start compound drawable.
        for (int i = 0; i < 3; i++) {
            LocationCity saved = LocationCityManager.INSTANCE.getCities().get(i);
            assertEquals(saved.getName(), ((LocationCity) ((LocationCityAdapter) rows.getAdapter()).getItem(i)).getName());
            assertEquals(i == 0, saved.isCurrent());
            Drawable gps = ((TextView) row(rows, i).findViewById(R.id.city_name)).getCompoundDrawablesRelative()[0];
            assertEquals(i == 0, gps != null);
        }

        ((ItemTouchHelper.Callback) field(manager, "dragCallback")).onMove(rows,
                rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        // The current city can be dragged like any other row, giving London, Tokyo, Sydney.
        assertEquals(List.of("London", "Tokyo", "Sydney"), names());
    }

    private static String temperature(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // A missing holder yields empty text, so a waitFor on this keeps polling until the row is
        // laid out and shows a temperature.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.temperature)).getText().toString();
    }

    private static List<String> names() {
        // Names come in LocationCityManager's saved order, not the adapter's.
        List<String> names = new ArrayList<>();
        for (LocationCity city : LocationCityManager.INSTANCE.getCities()) {
            names.add(city.getName());
        }
        return names;
    }

    @Test
    public void firstLocationScreenOpensMainWithTheSearchedCity() {
        LocationWeatherActivity first = Robolectric.buildActivity(LocationWeatherActivity.class).setup().get();
        // Manual search starts CityActivity for a result.
        first.findViewById(R.id.btn_manual_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(CityActivity.class.getName(), search.intent.getComponent().getClassName());
        City city = new City();
        city.setKey("100004");
        city.setName("Paris");
        // The returned City is saved as a LocationCity with the same key 100004 and passed to
        // MainActivity, and the first-location screen finishes.
        shadowOf(first).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("CITY", city));
        Intent main = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("100004", ((LocationCity) main.getParcelableExtra("LOCATION_CITY")).getKey());
        assertEquals("100004", LocationCityManager.INSTANCE.getCities().get(0).getKey());
        assertTrue(first.isFinishing());
    }

    @Test
    public void widgetConfigureStepReturnsOkWithALocation() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, AppWidget4X3.class);
        // Binds widget id 7 to AppWidget4X3, so the configure step finds a provider for it.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(7, info);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);

        // no location yet: the location manager is asked for one
        WidgetConfigActivity step = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup().get();
        // With no saved city, the step starts LocationKeyActivity for a result and stays open
        // until that result comes back.
        ShadowActivity.IntentForResult ask = shadowOf(step).getNextStartedActivityForResult();
        assertEquals(LocationKeyActivity.class.getName(), ask.intent.getComponent().getClassName());
        assertFalse(step.isFinishing());
        LocationCity city = ScreenRun.saveCity("Cairo");
        shadowOf(step).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("LOCATION_CITY", city));
        assertTrue(step.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
        // The result carries the same widget id, 7; if the extra were missing, the default 0 would
        // be read instead.
        assertEquals(7, shadowOf(step).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        // with a saved location the step ends at once
        WidgetConfigActivity again = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup().get();
        // Cairo is now saved, so setup alone finishes the step with RESULT_OK.
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());

        // a second 4x3 widget: the step asks whether to add another one
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(8, info);
        // Widget 8 shares widget 7's provider, so there are now two 4x3 widgets, and the step
        // waits on a dialog instead of finishing.
        WidgetConfigActivity second = Robolectric.buildActivity(WidgetConfigActivity.class,
                new Intent(configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8)).setup().get();
        assertFalse(second.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
