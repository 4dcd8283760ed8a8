/*
 * Shows up to five days of the daily forecast as rows in a container. Each row has a weekday,
 * date, rain chance, min and max temperature, an animated icon and a chart scaled to the range
 * shared by all shown days. setData posts updateDays to the view's queue, and renderDays caps the
 * count at five. renderDays then fills minTemp and maxTemp through computeTempRange and either
 * inflates fresh rows or rebinds existing ones through bindDayView, which reads that range, so the
 * range must be computed before any row is bound. The "today" label and colors are static fields
 * that every constructor refreshes through loadResources.
 */
package com.cynedor.radar.weatherforecast.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.cynedor.radar.weatherforecast.ui.chart.DaysTempChartScalar;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeatherTextFormatter;
import unnamed.DaysWeatherBinding;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.WeatherCondition;
import unnamed.DeviceUtils;
import unnamed.DailyForecast;
import unnamed.ColorResources;
import unnamed.ContextColors;
import unnamed.CollectionUtils;
import unnamed.StringResourceIds;
import unnamed.DaysData;
import unnamed.WeatherAnimations;

/**
 * 十五天预报.
 */
public class DaysWeatherItemView extends WeatherItemView {

    /**
     * Static, so shared by every instance; each construction overwrites it with the string from
     * that instance's context.
     */
    @Nullable
    private static String todayText;
    private static int todayColor;
    private static int otherColor;
    @Nullable
    private DaysWeatherBinding binding;

    /**
     * These start at the opposite extremes, so the first day compared replaces both;
     * computeTempRange resets them on every render.
     */
    private int minTemp = Integer.MAX_VALUE;
    private int maxTemp = Integer.MIN_VALUE;

    public DaysWeatherItemView(Context context) {
        this(context, null);
    }

    public DaysWeatherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaysWeatherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources(context);
    }

    public DaysWeatherItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadResources(context);
    }

    /**
     * 计算来5天预报内的最高温度和最低温度
     */
    private void computeTempRange(List<DailyForecast> daily, int count) {
        // Reset here so the range from an earlier data set never widens the current one.
        minTemp = Integer.MAX_VALUE;
        maxTemp = Integer.MIN_VALUE;

        Context context = getContext();
        for (int i = 0; i < count; i++) {
            DailyForecast day = daily.get(i);

            // Values are converted to the display unit and rounded before comparing, so the range
            // uses the same integers the chart receives in bindDayView; maxima 30.4, 31.6 and 29.5
            // round to 30, 32 and 30, giving maxTemp 32.
            int maxIntTemp = (int) Math.round(WeatherTextFormatter.convertTemperature(context, day.getMaxTemperature()));
            if (maxIntTemp > maxTemp) {
                maxTemp = maxIntTemp;
            }

            int minIntTemp = (int) Math.round(WeatherTextFormatter.convertTemperature(context, day.getMinTemperature()));
            if (minIntTemp < minTemp) {
                minTemp = minIntTemp;
            }
        }
    }

    /**
     * Fills one inflated row; today gets todayColor and the static "today" label, other days get
     * the formatted weekday in white.
     */
    private void bindDayView(View view, DailyForecast day, int index, double currentTemp) {
        Context context = view.getContext();
        WeatherCondition weatherInfo = day.getDayForecast();
        boolean isToday = day.isToday();

        LottieAnimationView ivWeather = view.findViewById(ViewIds.weather_icon);
        TextView tvWeek = view.findViewById(ViewIds.week_view);
        TextView tvDay = view.findViewById(ViewIds.date_view);
        TextView tvRainfall = view.findViewById(ViewIds.tv_rainfall);
        TextView tvMinTemp = view.findViewById(ViewIds.tv_min_temperature);
        TextView tvMaxTemp = view.findViewById(ViewIds.tv_max_temperature);
        DaysTempChartScalar chartView = view.findViewById(ViewIds.chart_view);

        tvWeek.setTextColor(isToday ? todayColor : otherColor);
        tvWeek.setText(isToday ? todayText : WeatherTextFormatter.formatWeekday(day.getDate(), day.getTimeZone()));
        tvDay.setTextColor(isToday ? todayColor : otherColor);
        tvDay.setText(WeatherTextFormatter.formatDate(context, day.getDate(), day.getTimeZone()));
        // The row is hidden for a zero or negative probability, but its text is still set, so it
        // is correct if later shown.
        tvRainfall.setVisibility(weatherInfo.getPrecipProbability() > 0 ? View.VISIBLE : View.GONE);
        tvRainfall.setText(weatherInfo.getPrecipProbability() + "%");
        tvMinTemp.setText(WeatherTextFormatter.formatTemperature(context, day.getMinTemperature()));
        tvMaxTemp.setText(WeatherTextFormatter.formatTemperature(context, day.getMaxTemperature()));
        ivWeather.setAnimation(WeatherAnimations.getAnimation(context, weatherInfo.getIconCode()));

        // Rows can be rebound with new data, so the chart is cleared before it receives this
        // render's shared range, the current temperature and the day's own rounded min and max.
        chartView.resetTemperatures();
        chartView.setStartEndTemperature(minTemp, maxTemp);
        // The current temperature is converted and rounded like the range; the isToday flag is
        // passed along with it.
        chartView.setCurrentTemperature(isToday, (int) Math.round(WeatherTextFormatter.convertTemperature(context, currentTemp)));
        chartView.setTemperature((int) Math.round(WeatherTextFormatter.convertTemperature(context, day.getMinTemperature())), (int) Math.round(WeatherTextFormatter.convertTemperature(context, day.getMaxTemperature())));
        // A new listener carrying this day's date replaces any earlier one on each bind.
        view.setOnClickListener(new ItemClickWrapper(day.getDate()));
    }

    /**
     * Loads the "today" label and the text colors of the week and date views.
     *
     * @param context the context to load the resources from
     */
    private void loadResources(@NonNull Context context) {
        todayText = context.getString(StringResourceIds.today);
        todayColor = ContextColors.getColor(context, ColorResources.today_color);
        // Non-today week and date text is always plain white.
        otherColor = Color.WHITE;
    }

    //region Click Listener
    private final OnClickListener clickListener = view -> onItemClick(view);

    /**
     * Taps on the card body or the header's "more" control are reported with true and a time of 0;
     * nothing happens without a listener.
     */
    private void onItemClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, true, 0);
        }
    }
    //endregion

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = DaysWeatherBinding.bind(this);
        // The title picks the 45-day or 15-day string from the device setting, while renderDays
        // still shows at most five rows.
        binding.titleView.setText(DeviceUtils.isExtendedForecastEnabled(getContext()) ? StringResourceIds._45_days : StringResourceIds._15_days);
        binding.contentLayout.setOnClickListener(clickListener);
        binding.headerView.setMoreOnClick(clickListener);
    }

    public void setData(@Nullable DaysData data) {
        if (data == null) {
            return;
        }

        // The list is read now, but rendering is posted, so it runs on the UI thread after the
        // current message and uses the binding from onFinishInflate.
        ArrayList<DailyForecast> daily = data.getDays();
        post(() -> updateDays(daily, data));
    }

    private void updateDays(ArrayList<DailyForecast> days, DaysData daysData) {
        // Any failure while rendering is swallowed, so a bad entry can leave the rows partly
        // updated instead of crashing.
        try {
            renderDays(days, daysData.getCurrentTemperature());
        } catch (Throwable ignore) {
        }
    }

    private void renderDays(ArrayList<DailyForecast> days, double currentTemp) {
        // For example, 15 days gives 5, 3 days gives 3, and a null or empty list gives 0, which
        // returns and leaves the previous rows untouched.
        int dayCount = Math.min(CollectionUtils.isNotEmpty(days) ? days.size() : 0, 5);
        if (dayCount <= 0) {
            return;
        }

        computeTempRange(days, dayCount);

        // Rows are inflated again when the number of days changes, and otherwise rebound.
        if (binding.daysContainer.getChildCount() != dayCount) {
            // A count change, such as 3 existing rows against 5 days, rebuilds every row rather
            // than appending.
            binding.daysContainer.removeAllViews();
            Context context = getContext();
            for (int i = 0; i < dayCount; i++) {
                // Inflating with no parent drops the layout's root params; addView then gives the
                // row the container's default params.
                @SuppressLint("InflateParams") View childView = View.inflate(context, LayoutIds.item_days_weather_info_2, null);
                binding.daysContainer.addView(childView);

                bindDayView(childView, days.get(i), i, currentTemp);
            }
        } else {
            for (int i = 0; i < dayCount; i++) {
                View child = binding.daysContainer.getChildAt(i);
                // Rows are matched to days by position; a missing child is skipped.
                if (child != null) {
                    bindDayView(child, days.get(i), i, currentTemp);
                }
            }
        }
    }

}
