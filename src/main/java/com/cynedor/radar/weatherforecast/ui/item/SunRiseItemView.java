/*
 * Fills a sun and moon card from a list of daily forecasts and offers a dialog listing four rise
 * and set times. setData hands the list to bindPhases, which labels the current phase and the next
 * two phase changes, then picks one forecast and passes it to updateTimes. updateTimes caches the
 * formatted times in fields that showSunTipsDialog reads later, so the dialog shows empty texts
 * until a bind succeeds. A click from the view with id more opens the dialog, and one from
 * hil_more is forwarded to the listener as a child click.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.WeakAlertDialog;

import java.util.ArrayList;

import unnamed.DailyForecast;
import unnamed.DailyForecastSet;
import unnamed.LayoutIds;
import unnamed.CollectionUtils;
import unnamed.StringResourceIds;
import unnamed.StyleRes;
import unnamed.SunPhaseResolver;
import unnamed.SunRiseBinding;
import unnamed.ViewIds;
import unnamed.WeatherTextFormatter;

public class SunRiseItemView extends WeatherItemView implements View.OnClickListener {

    /**
     * Cached by updateTimes for the dialog; null before the first bind.
     */
    private String sunriseText;
    private String sunsetText;
    private String moonriseText;
    private String moonsetText;
    private SunRiseBinding binding;

    public SunRiseItemView(Context context) {
        this(context, null);
    }

    public SunRiseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunRiseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SunRiseItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every time uses the forecast's own time zone. An exception stops the remaining steps
     * silently, so some texts may already hold new values while later ones and the charts keep
     * older ones.
     */
    private void updateTimes(Context context, DailyForecast forecast) {
        try {
            this.sunriseText = WeatherTextFormatter.formatTime(context, forecast.getSunrise(), forecast.getTimeZone());
            this.sunsetText = WeatherTextFormatter.formatTime(context, forecast.getSunset(), forecast.getTimeZone());
            this.moonriseText = WeatherTextFormatter.formatTime(context, forecast.getMoonrise(), forecast.getTimeZone());
            this.moonsetText = WeatherTextFormatter.formatTime(context, forecast.getMoonset(), forecast.getTimeZone());

            binding.sunChart.setSmoothTimes(forecast);
            binding.moonChart.setSmoothTimes(forecast);
        } catch (Throwable ignored) {

        }
    }

    private void showSunTipsDialog() {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(LayoutIds.dialog_sunrise_tips, null);

        TextView sunriseTime = dialogView.findViewById(ViewIds.text_sunrise);
        TextView sunsetTime = dialogView.findViewById(ViewIds.text_sunset);
        TextView moonriseTime = dialogView.findViewById(ViewIds.text_moonrise);
        TextView moonsetTime = dialogView.findViewById(ViewIds.text_moonset);

        sunriseTime.setText(sunriseText);
        sunsetTime.setText(sunsetText);
        moonriseTime.setText(moonriseText);
        moonsetTime.setText(moonsetText);

        // Show dialog
        new WeakAlertDialog.Builder(context, StyleRes.CustomThemeDialog)
                .setTitle(StringResourceIds.sunrise_title)
                .setView(dialogView)
                .setPositiveButton(StringResourceIds.dialog_button_ok, null)
                .show();
    }

    /**
     * Item 0's phase fills the main icon and status. Walking forward, the first item whose phase
     * differs, ignoring case, from the last seen one fills the sunset slot, and the next change
     * fills the moonrise slot; both slots show that item's moonrise time. Items with an empty
     * phase are not compared. Example: phases A, A, B, B, C with today at index 4 give A, then B
     * from item 2, then C from item 4, and item 4 supplies the times.
     */
    private void bindPhases(ArrayList<DailyForecast> list) {

        int size = CollectionUtils.isNotEmpty(list) ? list.size() : 0;
        if (size <= 0) {
            return;
        }
        
        int todayPosition = 0;
        int phaseSequence = 0;
        String lastPhase = "";

        Context context = getContext();
        for (int i = 0; i < size; i++) {
            
            DailyForecast forecast = list.get(i);
            String phase = forecast.getPhase();
            if (!TextUtils.isEmpty(phase)) {
                
                // If item 0 has an empty phase this branch never runs. The main icon stays unset,
                // and the first non-empty phase later differs from the empty lastPhase, so it
                // lands in the sunset slot.
                if (i == 0) {
                    lastPhase = phase;
                    binding.sunIcon.setImageResource(SunPhaseResolver.getIconRes(phase));
                    binding.sunStatus.setText(SunPhaseResolver.getLabel(phase));
                } else if (!lastPhase.equalsIgnoreCase(phase)) {
                    lastPhase = phase;

                    if (phaseSequence == 0) {
                        phaseSequence ++;

                        binding.sunsetIcon.setImageResource(SunPhaseResolver.getIconRes(phase));
                        binding.sunsetTime.setText(
                                WeatherTextFormatter.formatTime(context, forecast.getMoonrise(), forecast.getTimeZone()));
                        binding.sunsetStatus.setText(SunPhaseResolver.getLabel(phase));
                    } else if (phaseSequence == 1) {
                        binding.moonriseIcon.setImageResource(SunPhaseResolver.getIconRes(phase));
                        binding.moonriseTime.setText(
                                WeatherTextFormatter.formatTime(context, forecast.getMoonrise(), forecast.getTimeZone()));
                        binding.moonriseStatus.setText(SunPhaseResolver.getLabel(phase));
                        phaseSequence ++;
                    }
                }
            }
            
            // Today is searched for only once both changes are found. A today item before that
            // point, or no change at all, leaves todayPosition at 0, and item 0 supplies the
            // times.
            if (phaseSequence >= 2) {
                if (forecast.isToday()) {
                    todayPosition = i;
                    break;
                }
            }
        }

        // todayPosition is always below size, so this get stays in range.
        DailyForecast todayForecast = list.get(todayPosition);
        updateTimes(context, todayForecast);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.more) {
            
            // Any exception while building or showing the dialog is swallowed.
            try {
                showSunTipsDialog();
            } catch (Throwable ignored) {

            }
            
        } else if (viewId == ViewIds.hil_more) {

            if (onItemClickListener != null) {
                onItemClickListener.onItemChildClick(this, view);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        binding = SunRiseBinding.bind(this);
        binding.hilMore.setOnClickListener(this);
        binding.header.setMoreOnClick(this);
    }

    public void setData(DailyForecastSet dailyForecastSet) {
        if (dailyForecastSet != null) {
            ArrayList<DailyForecast> forecasts = dailyForecastSet.getForecasts();
            bindPhases(forecasts);
        }
    }

}
