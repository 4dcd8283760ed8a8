/*
 * Card for current conditions. setData unpacks a CurrentConditionsData and bindWeather fills the
 * summary, today's high and low, current and feels-like temperature, unit labels and condition
 * title. Clicks on the summary, temperature, AQI view and alternate unit label are forwarded
 * unchanged to the item click listener. Any exception during binding is swallowed, so a partly
 * filled card stays on screen.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CurrentConditions;
import unnamed.CurrentWeatherBinding;
import unnamed.DailyForecast;
import unnamed.CurrentConditionsData;
import unnamed.WeatherTextFormatter;

public class CurrentWeatherItemView extends WeatherItemView implements View.OnClickListener {

    private CurrentWeatherBinding binding;

    public CurrentWeatherItemView(Context context) {
        this(context, null);
    }

    public CurrentWeatherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentWeatherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CurrentWeatherItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The summary falls back to the day's summary, then to an empty string. High and low update
     * only when dailyForecast exists, and the current fields only when currentConditions exists,
     * so missing parts keep their previous text.
     */
    private void bindWeather(CurrentConditions currentConditions, DailyForecast dailyForecast, int aqi, String summaryShort, double visibility) {
        try {
            if (TextUtils.isEmpty(summaryShort)) {
                binding.summaryText.setText(dailyForecast != null ? dailyForecast.getSummary() : "");
            } else {
                binding.summaryText.setText(summaryShort);
            }
            Context context = getContext();
            if (dailyForecast != null) {
                this.binding.highTempText.setText(WeatherTextFormatter.formatTemperature(context, dailyForecast.getMaxTemperature()));
                this.binding.lowTempText.setText(WeatherTextFormatter.formatTemperature(context, dailyForecast.getMinTemperature()));
            }
            if (currentConditions != null) {
                this.binding.tempText.setText(WeatherTextFormatter.getTemperature(context, currentConditions.getTemperature()).getText());
                // The boolean chooses between the two unit labels shown in unitText and
                // altUnitText.
                this.binding.unitText.setText(WeatherTextFormatter.getTemperatureUnit(context, false));
                this.binding.altUnitText.setText(WeatherTextFormatter.getTemperatureUnit(context, true));
                this.binding.feelsLikeText.setText(WeatherTextFormatter.formatTemperature(context, currentConditions.getFeelTemperature()));
                this.binding.conditionText.setText(currentConditions.getTitle());
            }
            // Only an AQI of exactly 0 hides the AQI view; any other value, including a negative
            // one, shows it.
            this.binding.aqiView.setVisibility(aqi == 0 ? GONE : VISIBLE);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemChildClick(this, v);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before setData. Otherwise bindWeather fails on the null binding inside its
        // swallowed try and the card stays empty.
        binding = CurrentWeatherBinding.bind(this);

        binding.summaryText.setOnClickListener(this);
        binding.tempText.setOnClickListener(this);
        binding.aqiView.setOnClickListener(this);
        binding.altUnitText.setOnClickListener(this);
    }

    /**
     * A null argument leaves the card unchanged.
     */
    public void setData(CurrentConditionsData weatherInfo) {
        if (weatherInfo != null) {
            try {
                bindWeather(weatherInfo.getCurrent(), weatherInfo.getToday(), weatherInfo.getAqi(), weatherInfo.getSummary(), weatherInfo.getVisibility());
            } catch (Throwable ignore) {
            }
        }
    }

}
