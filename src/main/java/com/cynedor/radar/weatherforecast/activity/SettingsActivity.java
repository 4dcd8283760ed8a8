/*
 * Shows the temperature, clock and wind-speed choices as pairs of selectable views, plus the
 * notification switch. Each change is written to storage at once through WeatherTextFormatter or
 * AppPreferences. onCreate records the starting values. When the user leaves by the back button or
 * a back press, setChangedResult compares those values with the stored ones. Turning the
 * notification on without permission reverts the switch and asks for the permission.
 * recordPostNotificationState turns it on once the permission is granted.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.cynedor.radar.weatherforecast.services.WeatherService;

import unnamed.ActivitySettingsBinding;
import unnamed.AppPreferences;
import unnamed.R;
import unnamed.UnitSetting;
import unnamed.ViewIds;
import unnamed.WeatherTextFormatter;

/**
 * Settings: temperature unit, 12/24-hour clock, wind speed unit and the ongoing weather
 * notification, stored where the first-run quick settings dialog stores them. Leaving with any of
 * them changed returns RESULT_OK, on which the main screen redraws and refreshes the notification
 * and the widgets.
 */
public class SettingsActivity extends PermissionActivity implements View.OnClickListener {

    private ActivitySettingsBinding binding;
    /**
     * Starting values that setChangedResult compares against when the screen is left.
     */
    private int initTempType;
    private int initTimeFormatType;
    private int initWindSpeedType;
    /**
     * Counts as on only when both the stored flag and the permission hold.
     */
    private boolean initNotifyEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initTempType = WeatherTextFormatter.getTemperatureUnit(this);
        initTimeFormatType = WeatherTextFormatter.getTimeFormat(this);
        initWindSpeedType = WeatherTextFormatter.getWindSpeedUnit(this);
        initNotifyEnabled = isNotificationOn();

        binding.btnBack.setOnClickListener(this);
        binding.temperature.setOnClickListener(this);
        binding.temperature2.setOnClickListener(this);
        binding.timeFormat1.setOnClickListener(this);
        binding.timeFormat2.setOnClickListener(this);
        binding.windSpeed.setOnClickListener(this);
        binding.windSpeed2.setOnClickListener(this);
        showValues();
        binding.toggleNotification.setChecked(initNotifyEnabled);
        // attached after the first setChecked, so showing the value stores nothing
        binding.toggleNotification.setOnCheckedChangeListener(this::onNotificationSwitchChanged);

        loadDefaultBackground();
        cacheDimWidth();
        showDimView();
        setDimAlpha(0.5f);

        addBackPressCallback(this::onBackPressedSettings);

        displayAdaptiveNativeAdToView(binding.adLayout.adContainer);
    }

    private boolean isNotificationOn() {
        // A stored "on" whose permission was later revoked reads as off here.
        return AppPreferences.isNotificationEnabled(this) && hasNotificationPermission();
    }

    /**
     * Rereads storage each time, so the views mirror what was just written. Each pair marks at
     * most one view, and none when the stored value matches neither choice.
     */
    private void showValues() {
        int temperatureUnit = WeatherTextFormatter.getTemperatureUnit(this);
        binding.temperature.setSelected(temperatureUnit == UnitSetting.CELSIUS.getValue());
        binding.temperature2.setSelected(temperatureUnit == UnitSetting.FAHRENHEIT.getValue());
        int timeFormat = WeatherTextFormatter.getTimeFormat(this);
        binding.timeFormat1.setSelected(timeFormat == UnitSetting.TIME_12.getValue());
        binding.timeFormat2.setSelected(timeFormat == UnitSetting.TIME_24.getValue());
        int windSpeedUnit = WeatherTextFormatter.getWindSpeedUnit(this);
        binding.windSpeed.setSelected(windSpeedUnit == UnitSetting.KILOMETER_PER_HOUR.getValue());
        binding.windSpeed2.setSelected(windSpeedUnit == UnitSetting.MILES_PER_HOUR.getValue());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_back) {
            // The result is set before finishing so the caller receives it.
            setChangedResult();
            finishActivityOnBackButton(0);
            return;
        }
        // Every branch writes to storage at once, and showValues then redraws. An unknown id only
        // redraws.
        if (id == ViewIds.temperature) {
            WeatherTextFormatter.setTemperatureUnit(this, UnitSetting.CELSIUS.getValue());
        } else if (id == ViewIds.temperature2) {
            WeatherTextFormatter.setTemperatureUnit(this, UnitSetting.FAHRENHEIT.getValue());
        } else if (id == ViewIds.time_format1) {
            WeatherTextFormatter.setTimeFormat(this, UnitSetting.TIME_12.getValue());
        } else if (id == ViewIds.time_format2) {
            WeatherTextFormatter.setTimeFormat(this, UnitSetting.TIME_24.getValue());
        } else if (id == ViewIds.wind_speed) {
            WeatherTextFormatter.setWindSpeedUnit(this, UnitSetting.KILOMETER_PER_HOUR.getValue());
        } else if (id == R.id.wind_speed2) {
            WeatherTextFormatter.setWindSpeedUnit(this, UnitSetting.MILES_PER_HOUR.getValue());
        }
        showValues();
    }

    private void onNotificationSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The reverting setChecked(false) fires this listener again with false, which stores the
        // notification as off and disables the service.
        if (isChecked && !hasNotificationPermission()) {
            // on only once the permission is granted (recordPostNotificationState)
            buttonView.setChecked(false);
            requestNotificationPermission();
            return;
        }
        // The stored flag and the service are always switched together.
        AppPreferences.setNotificationEnabled(this, isChecked);
        WeatherService.setEnabled(this, isChecked);
    }

    @Override
    protected void recordPostNotificationState(boolean granted) {
        super.recordPostNotificationState(granted);
        // Setting the switch here fires its listener, which now has the permission and so stores
        // the notification as on and enables the service.
        if (granted && binding != null && hasNotificationPermission()) {
            binding.toggleNotification.setChecked(true);
        }
    }

    private void onBackPressedSettings() {
        setChangedResult();
        finishActivityOnBackPress();
    }

    /**
     * RESULT_OK when a unit, the clock format or the notification differs from the start.
     */
    private void setChangedResult() {
        if (initTempType != WeatherTextFormatter.getTemperatureUnit(this)
                || initTimeFormatType != WeatherTextFormatter.getTimeFormat(this)
                || initWindSpeedType != WeatherTextFormatter.getWindSpeedUnit(this)
                || initNotifyEnabled != isNotificationOn()) {
            setResult(Activity.RESULT_OK);
        }
    }
}
