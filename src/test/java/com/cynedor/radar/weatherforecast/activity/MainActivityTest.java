/*
 * Drives MainActivity under Robolectric, with the service ScreenRun starts for the class. It
 * covers the empty start, paging between saved cities, the drawer and header shortcuts, the
 * first-run settings dialog, launch actions and the back sequence. Each test saves its cities with
 * ScreenRun.saveCity before main builds the screen, and main records every screen it builds so
 * leaveScreens can hand each one to ScreenRun.leave afterwards. The helpers shows, exitDialog and
 * settingsDialog search the view tree and Robolectric's shown dialogs, and ScreenRun.waitFor polls
 * them while pages and dialogs load.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.viewmodel.ActionViewModel;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPreferences;
import unnamed.R;
import unnamed.WeatherTextFormatter;

/**
 * The main screen: no location opens the location manager, whose city becomes a page; two cities
 * page and the selection survives a restart; the drawer rows, the first-run quick settings, launch
 * actions and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void start() throws Exception {
        ScreenRun.startService();
    }

    @AfterClass
    public static void stop() throws Exception {
        ScreenRun.stopService();
    }

    /**
     * Every MainActivity built by main, in order, so that none outlives its test.
     */
    private final List<MainActivity> opened = new ArrayList<>();

    /**
     * A null intent builds the screen as a plain launch.
     */
    private MainActivity main(Intent intent) {
        opened.add(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        return opened.get(opened.size() - 1);
    }

    @After
    public void leaveScreens() throws Exception {
        for (MainActivity main : opened) {
            ScreenRun.leave(main);
        }
    }

    private static boolean shows(View view, String text) {
        // A depth-first search for a visible TextView with exactly this text; contentEquals
        // compares against the CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void withoutLocationTheLocationManagerOpensAndItsCityBecomesAPage() {
        MainActivity main = main(null);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LocationKeyActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The location manager is started for a result with request code 9002.
        assertEquals(9002, ask.requestCode);
        assertTrue(main.findViewById(R.id.layout_add_location).isShown());

        LocationCity city = ScreenRun.saveCity("London");
        // London is returned with DATA_CHANGED set, and the pager then holds one page and hides
        // the add-location layout.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK,
                new Intent().putExtra("LOCATION_CITY", city).putExtra("DATA_CHANGED", true));
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(main.findViewById(R.id.layout_add_location).isShown());
        assertTrue(ScreenRun.waitFor(() -> shows(pager, "London")));
    }

    @Test
    public void twoCitiesArePagesAndTheSelectionSurvivesARestart() {
        ScreenRun.saveCity("London");
        ScreenRun.saveCity("Paris");
        MainActivity first = main(null);
        ViewPager pager = first.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Moving to page 1 stores that page's city name as the selected location.
        ScreenRun.waitFor(() -> shows(pager, "Paris"));
        assertEquals("Paris", AppPreferences.getSelectedLocationName(first));

        // A new screen built from scratch reads the stored selection and opens on page 1 instead
        // of 0.
        ViewPager restarted = main(null).findViewById(R.id.view_pager);
        assertEquals(1, restarted.getCurrentItem());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndASettingsChangeRefreshes() {
        ScreenRun.saveCity("London");
        MainActivity main = main(null);
        View header = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
        // Each row pairs a header control with a prefix that the started intent must begin with: a
        // class name, a market URI or the chooser action.
        Object[][] rows = {
                {R.id.menu_location, LocationKeyActivity.class.getName()},
                {R.id.menu_hourly, Forecast72HoursActivity.class.getName()},
                {R.id.menu_daily, Forecast15DaysActivity.class.getName()},
                {R.id.menu_widget, WidgetActivity.class.getName()},
                {R.id.menu_custom_layout, CustomLayoutActivity.class.getName()},
                {R.id.btnGetPremium, InAppBillingActivity.class.getName()},
                {R.id.menu_rate, "market://details?id=com.liveradar.weather.forecast.localweather"},
                {R.id.menu_apps, "market://dev?id="},
                {R.id.menu_share, Intent.ACTION_CHOOSER},
                {R.id.menu_settings, SettingsActivity.class.getName()},
        };
        Intent opened = null;
        for (Object[] row : rows) {
            // Empties Robolectric's queue of started intents, so the intent read after the click
            // is the one this row started.
            while (shadowOf(main).getNextStartedActivity() != null) {
                // earlier starts are not this row's
            }
            header.findViewById((Integer) row[0]).performClick();
            opened = shadowOf(main).getNextStartedActivity();
            // An intent without a component is identified by its action if it is the chooser, and
            // otherwise by its data URI.
            String seen = opened.getComponent() != null ? opened.getComponent().getClassName()
                    : Intent.ACTION_CHOOSER.equals(opened.getAction()) ? opened.getAction() : opened.getDataString();
            assertTrue(row[1] + " opened " + seen, seen.startsWith((String) row[1]));
        }
        // opened now holds the last row's intent, for settings, which carries the page's city.
        assertEquals("London", ((LocationCity) opened.getParcelableExtra("LOCATION_CITY")).getName());

        ActionViewModel state = new ViewModelProvider(main).get(ActionViewModel.class);
        // resetState clears the view model, so a state of 1 seen next can only come from the
        // settings result delivered below.
        state.resetState();
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        ScreenRun.waitFor(() -> Integer.valueOf(1).equals(state.getState().getValue()));
        assertEquals(Integer.valueOf(1), state.getState().getValue());
    }

    @Test
    public void headerShortcutsOpenTheirScreensForThePageCityAndTheMenuOpensTheDrawer() {
        ScreenRun.saveCity("London");
        MainActivity main = main(null);
        // Waiting until London shows ensures its page exists, so the shortcuts have a city to pass
        // on.
        assertTrue(ScreenRun.waitFor(() -> shows(main.findViewById(R.id.view_pager), "London")));
        Object[][] shortcuts = {
                {R.id.minute_cast_button, MinuteCastActivity.class},
                {R.id.alerts_button, WeatherAlertsActivity.class},
        };
        for (Object[] shortcut : shortcuts) {
            main.findViewById((Integer) shortcut[0]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) shortcut[1]).getName(), opened.getComponent().getClassName());
            assertEquals("London", ((LocationCity) opened.getParcelableExtra("LOCATION_CITY")).getName());
        }

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.iv_menu).performClick();
        // computeScroll advances the drawer's slide one step per poll, since no frames are drawn
        // here.
        assertTrue(ScreenRun.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        }));
    }

    @Test
    public void firstRunQuickSettingsStoreTheirSwitches() {
        ScreenRun.saveCity("Tokyo");
        MainActivity main = main(null);
        assertTrue(ScreenRun.waitFor(() -> settingsDialog() != null));
        Dialog dialog = settingsDialog();
        // The three values are read before toggling, so the expectations hold whatever the
        // defaults are.
        int unit = WeatherTextFormatter.getTemperatureUnit(main);
        int clock = WeatherTextFormatter.getTimeFormat(main);
        int wind = WeatherTextFormatter.getWindSpeedUnit(main);
        for (int id : new int[]{R.id.temp_switch, R.id.time_format_switch, R.id.wind_speed_switch}) {
            ((CompoundButton) dialog.findViewById(id)).toggle();
        }
        // Each switch changes its preference as soon as it is toggled, before confirm is pressed.
        assertEquals(unit == WeatherTextFormatter.CELSIUS ? WeatherTextFormatter.FAHRENHEIT : WeatherTextFormatter.CELSIUS,
                WeatherTextFormatter.getTemperatureUnit(main));
        assertEquals(clock == WeatherTextFormatter.TIME_24 ? WeatherTextFormatter.TIME_12 : WeatherTextFormatter.TIME_24,
                WeatherTextFormatter.getTimeFormat(main));
        assertEquals(wind == WeatherTextFormatter.MPH ? WeatherTextFormatter.KMH : WeatherTextFormatter.MPH,
                WeatherTextFormatter.getWindSpeedUnit(main));
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirm dismisses the dialog and records that it was shown; the back test sets this same
        // flag up front.
        assertTrue(AppPreferences.isSettingsDialogShown(main));
    }

    private static AlertDialog exitDialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs are checked, and their message is read from
            // android.R.id.message.
            TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (text != null && message.contentEquals(text.getText())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static Dialog settingsDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The settings dialog is recognised by containing the temperature switch.
            if (dialog.isShowing() && dialog.findViewById(R.id.temp_switch) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void launchActionsOpenTheirScreenOverThePager() {
        ScreenRun.saveCity("Cairo");
        String[][] actions = {
                {"CURRENT_WEATHER", NowWeatherActivity.class.getName()},
                {"MINUTE_CAST", MinuteCastActivity.class.getName()},
                {"HOURLY_WEATHER", Forecast72HoursActivity.class.getName()},
                {"DAILY_WEATHER", Forecast15DaysActivity.class.getName()},
        };
        for (String[] action : actions) {
            // Each action string becomes the launch intent's action; the screen starts the
            // matching screen at once and passes the saved city.
            MainActivity main = main(new Intent(action[0]));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(action[1], opened.getComponent().getClassName());
            assertEquals("Cairo", ((LocationCity) opened.getParcelableExtra("LOCATION_CITY")).getName());
        }
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingBeforeTheExitDialog() {
        // Marks the settings dialog as already shown, so it does not appear among the dialogs this
        // test tracks.
        AppPreferences.setSettingsDialogShown(RuntimeEnvironment.getApplication());
        ScreenRun.saveCity("Sydney");
        MainActivity main = main(null);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open immediately.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        main.getOnBackPressedDispatcher().onBackPressed();
        // each frame the drawer's slide moves on (it is drawn)
        ScreenRun.waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer; the screen stays.
        assertFalse(main.isFinishing());

        // Captured so that a newly shown dialog can be told apart from one that was already shown.
        Dialog before = ShadowDialog.getLatestDialog();
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating != before && rating.isShowing());
        // Dismissing the rating dialog leads on to the exit dialog, which is found by its message.
        rating.dismiss();
        String exitMessage = main.getString(androidx.appcompat.R.string.ap_exit_message);
        assertTrue(ScreenRun.waitFor(() -> exitDialog(exitMessage) != null));
        exitDialog(exitMessage).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the exit dialog finishes the screen.
        assertTrue(ScreenRun.finished(main));
    }
}
