/*
 * Opens SettingsActivity with an empty LocationCity extra and checks four things. The selectors
 * must show the stored temperature, time and notification values, and a change must be stored
 * where WeatherTextFormatter reads it. Turning notifications off must stop WeatherService. The
 * result must be RESULT_OK after a change and RESULT_CANCELED when the picks end where they
 * started. Each test writes the preferences before opening, because the screen shows them as soon
 * as it is set up.
 */
package com.cynedor.radar.weatherforecast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.services.WeatherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppPreferences;
import unnamed.UnitSetting;
import unnamed.ViewIds;
import unnamed.WeatherTextFormatter;

/**
 * The settings screen as the main screen opens it (for result 1005).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SettingsActivity> open() {
        return Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class).putExtra("LOCATION_CITY", new LocationCity())).setup();
    }

    @Test
    public void showsTheStoredValues_aChangeIsStoredReadByTheFormatterAndReturnedAsOk() {
        // The permission is granted before opening, since the test expects the notification toggle
        // to show as on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WeatherTextFormatter.setTemperatureUnit(app, UnitSetting.FAHRENHEIT.getValue());
        WeatherTextFormatter.setTimeFormat(app, UnitSetting.TIME_12.getValue());
        AppPreferences.setNotificationEnabled(app, true);
        SettingsActivity activity = open().get();
        // With Fahrenheit stored, temperature2 is the selected one; the click below shows that
        // temperature stores CELSIUS.
        assertTrue(activity.findViewById(ViewIds.temperature2).isSelected());
        assertFalse(activity.findViewById(ViewIds.temperature).isSelected());
        assertTrue(activity.findViewById(ViewIds.time_format1).isSelected());
        assertTrue(((CompoundButton) activity.findViewById(ViewIds.toggle_notification)).isChecked());

        activity.findViewById(ViewIds.temperature).performClick();
        assertTrue(activity.findViewById(ViewIds.temperature).isSelected());
        assertEquals(UnitSetting.CELSIUS.getValue(), WeatherTextFormatter.getTemperatureUnit(app));
        // With Celsius stored, conversion leaves 20.0 unchanged to within 0.001.
        assertEquals(20.0, WeatherTextFormatter.convertTemperature(app, 20.0), 0.001);

        ((CompoundButton) activity.findViewById(ViewIds.toggle_notification)).setChecked(false);
        assertFalse(AppPreferences.isNotificationEnabled(app));
        // Unchecking the toggle must both store false and stop WeatherService.
        assertEquals(WeatherService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        activity.findViewById(ViewIds.btn_back).performClick();
        // Runs posted work so a finish queued by the back button has happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void leavingWithoutAChangeReturnsNoResult() {
        WeatherTextFormatter.setTimeFormat(app, UnitSetting.TIME_24.getValue());
        SettingsActivity activity = open().get();
        // Picks 12-hour and then 24-hour, back to the stored value, so the screen has no net
        // change to report.
        activity.findViewById(ViewIds.time_format1).performClick();
        activity.findViewById(ViewIds.time_format2).performClick();
        // The system back goes through the dispatcher, the same path as a back gesture.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
