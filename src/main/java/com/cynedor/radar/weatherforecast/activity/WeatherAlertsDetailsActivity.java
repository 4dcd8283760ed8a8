/*
 * Shows one weather alert area passed in the launching intent under "WEATHER_ALERTS_AREA": its
 * title, its start-to-end time range, its summary and its instruction. The screen uses a dimmed
 * default background and shows an adaptive native ad below the text. If the extra is missing, or
 * the intent itself is null, the activity finishes before any layout is inflated. The back button
 * leaves through the inherited finishActivityOnBackButton.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynedor.radar.weatherforecast.model.AlertsArea;

import unnamed.ActivityWeatherAlertsDetailsBinding;
import unnamed.ViewIds;
import unnamed.WeatherTextFormatter;

public class WeatherAlertsDetailsActivity extends AppBaseActivity
        implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        AlertsArea alertsArea = (intent != null) ? intent.getParcelableExtra("WEATHER_ALERTS_AREA") : null;

        // The return matters: without it the code below would read fields of a null alert and bind
        // views after finish.
        if (alertsArea == null) {
            finish();
            return;
        }

        ActivityWeatherAlertsDetailsBinding binding = ActivityWeatherAlertsDetailsBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);

        binding.tvTitle.setText(alertsArea.getTitle());

        // Each end of the range is formatted with its own time zone, so an alert can span zones;
        // the two results are joined as "start - end".
        String dateTime = WeatherTextFormatter.formatDateTime(this, alertsArea.getStartTime(), alertsArea.getStartTimeZone())
                + " - " + WeatherTextFormatter.formatDateTime(this, alertsArea.getEndTime(), alertsArea.getEndTimeZone());

        binding.tvTime.setText(dateTime);

        binding.tvSummary.setText(alertsArea.getSummary());
        binding.tvInstruction.setText(alertsArea.getInstruction());

        // Background and dim setup runs after setContentView, so it acts on the inflated layout.
        // The dim width is cached before the dim view is shown and its alpha is set to half.
        loadDefaultBackground();
        cacheDimWidth();
        showDimView();
        setDimAlpha(0.50f);

        registerBackPressHandler();

        // adaptive ad
        displayAdaptiveNativeAdToView(binding.adLayout.adContainer);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.btn_back) {

            finishActivityOnBackButton();
        }
    }
}
