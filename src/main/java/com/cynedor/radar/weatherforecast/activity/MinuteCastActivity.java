/*
 * Shows a minute-by-minute timeline for one city, with the current temperature, a text summary and
 * two charts built from daily forecasts. onCreate checks the city, wires the views and calls
 * refreshData. loadData then fetches the summary, minute items, daily, current and hourly data on
 * a background thread, and updateContent fills the views on the UI thread. The horizontal list's
 * scroll listener and item clicks update the header icon, title and time from the chosen minute,
 * and updateCurrentFeel finds the matching hourly item for the temperature. Chart taps and "more"
 * taps open other screens through interstitial ads, whose listeners read city.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.WrapLinearLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.ui.item.WeatherItemView;

import java.util.ArrayList;

import unnamed.WeatherTextFormatter;
import unnamed.DensityUtils;
import unnamed.ViewIds;
import unnamed.MinuteCastAdapter;
import unnamed.MinuteCastBinding;
import unnamed.MinuteCastLoader;
import unnamed.MinuteItem;
import unnamed.WeatherCondition;
import unnamed.DailyForecastLoader;
import unnamed.DailyForecast;
import unnamed.HourlyForecastLoader;
import unnamed.HourlyForecast;
import unnamed.MinuteCastData;
import unnamed.CollectionUtils;
import unnamed.RecyclerAdapter;
import unnamed.WeatherAnimations;
import unnamed.CurrentConditions;
import unnamed.ForecastUtils;
import unnamed.StringResourceIds;
import unnamed.ColorResources;
import unnamed.CurrentWeatherLoader;

public class MinuteCastActivity extends AppBaseActivity
        implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, WeatherItemView.OnWeatherItemClickListener {
    /**
     * Keeps the header in step with the list. Each scroll shifts the timeline view by the same dx
     * and updates the time text, while the full selection (icon, title, highlight, temperature)
     * waits until scrolling stops.
     */
    private final RecyclerView.OnScrollListener minuteScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && adapter != null && binding != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    final int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    final MinuteItem item = adapter.getItem(firstVisibleItem);
                    // Only an idle list with a real item of positive time changes the selection;
                    // items with time 0 or below leave the header as it is.
                    if (item != null && item.getTime() > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding.weatherIcon.setAnimation(WeatherAnimations.getAnimation(MinuteCastActivity.this, item.getIconCode()));
                        binding.titleText.setText(item.getTitle());
                        binding.timeText.setText(WeatherTextFormatter.formatTime(MinuteCastActivity.this,
                                item.getTime(), item.getTimeZone()));
                        adapter.setSelectedPosition(firstVisibleItem);
                        updateCurrentFeel(item.getTime());
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && adapter != null && binding != null) {
                // Adds dx to the timeline's own scroll offset, so dragging the list 40 px also
                // moves the timeline 40 px.
                final int scrollX = binding.timelineView.getScrollX() + dx;
                binding.timelineView.setScrollX(scrollX);
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    final MinuteItem item = adapter.getItem(firstVisibleItem);
                    if (item != null) {
                        binding.timeText.setText(WeatherTextFormatter.formatTime(MinuteCastActivity.this,
                                item.getTime(), item.getTimeZone()));
                    }
                }
            }
        }
    };
    /**
     * Package-private so DailyOpenAdListener and ForecastOpenAdListener can pass it to the screens
     * they open.
     */
    LocationCity city;
    /**
     * Set to null in onDestroy. The scroll listener checks for null, and updateContent's try
     * blocks swallow the failure if a load finishes after that.
     */
    private MinuteCastBinding binding;
    private MinuteCastAdapter adapter;
    /**
     * hourlyItems and currentWeather are written by loadData on a background thread and read on
     * the UI thread by updateCurrentFeel and updateContent.
     */
    private ArrayList<HourlyForecast> hourlyItems;
    private CurrentConditions currentWeather;

    @Override
    public void onItemClick(View itemView, int position) {
        // Tapping a minute selects it the way an idle scroll does, but leaves the temperature text
        // unchanged because updateCurrentFeel is not called here.
        MinuteItem item = null;
        if (adapter != null) {
            item = adapter.getItem(position);
        }
        if (item != null && item.getTime() > 0) {
            binding.weatherIcon.setAnimation(WeatherAnimations.getAnimation(this, item.getIconCode()));
            binding.titleText.setText(item.getTitle());
            binding.timeText.setText(WeatherTextFormatter.formatTime(this, item.getTime(), item.getTimeZone()));
            adapter.setSelectedPosition(position);
        }
    }

    /**
     * Returns the last hourly item in list order whose time is at or before the given time (the
     * hour that holds it), or null if there is none or the list is empty; e.g. times 1000, 4600,
     * 8200 and time 5000 return the 4600 item.
     */
    private HourlyForecast findHourlyItemAt(long time) {
        final int size = hourlyItems != null ? hourlyItems.size() : 0;
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                final HourlyForecast item = hourlyItems.get(i);
                if (item != null && time >= item.getTime()) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void onItemLongClick(View itemView, int position) {

    }

    @Override
    public void onItemChildClick(WeatherItemView itemView, View childView) {

    }

    /**
     * Called by the precipitation and temperature charts; any item tap opens DailyActivity after
     * an interstitial, whatever isMore and data hold.
     */
    @Override
    public void onItemClick(View itemView, boolean isMore, long data) {
        showRandomInterstitialAd(new DailyOpenAdListener(this));
    }

    /**
     * Only the btn_back and hil_more ids act; any other view passed here is ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.btn_back) {
            finishActivityOnBackButton();
        } else if (viewId == ViewIds.hil_more) {
            showRandomInterstitialAd(new ForecastOpenAdListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Needs a LocationCity under "LOCATION_CITY" with isValid() true; otherwise the activity
        // finishes before inflating, and binding stays null.
        city = intent != null ? intent.getParcelableExtra("LOCATION_CITY") : null;
        if (city == null || !city.isValid()) {
            finish();
            return;
        }
        binding = MinuteCastBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headerText.setText(city.getName() + " • " + getText(StringResourceIds.label_minute_cast));
        binding.backButton.setOnClickListener(this);
        binding.precipitationSection.header.setMoreOnClick(this);
        binding.precipitationSection.chart.setOnWeatherItemClick(this);
        binding.temperatureSection.header.setMoreOnClick(this);
        binding.temperatureSection.chart.setOnWeatherItemClick(this);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setColorSchemeResources(ColorResources.chart_line_high_temperature_color);
        // A swipe calls refreshData while isRefreshing is already true, so that load is forced;
        // the first call from onCreate runs with false.
        binding.swipeRefresh.setOnRefreshListener(this::refreshData);

        adapter = new MinuteCastAdapter(this);
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(WrapLinearLayoutManager.newHorizontalLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addOnScrollListener(minuteScrollListener);
        binding.recyclerView.setAdapter(adapter);
        loadDefaultBackground();
        cacheDimWidth();
        showDimView();
        setDimAlpha(0.5f);
        registerBackPressHandler();
        displayAdaptiveNativeAdToView(binding.adBinding.adContainer);
        // Runs last because refreshData reads binding.swipeRefresh, and the loaded result needs
        // adapter and binding already set up.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void updateCurrentFeel(long time) {
        // A positive time picks the hourly item covering that moment, while 0 or -1 skips the
        // lookup and falls back to currentWeather. E.g. a minute time of 5000 with hourly items at
        // 1000 and 4600 shows the 4600 item's temperature and feel. With neither available, the
        // text is left as it was.
        final HourlyForecast item = time > 0 ? findHourlyItemAt(time) : null;
        if (item != null) {
            binding.currentTempText.setText(WeatherTextFormatter.formatTemperature(MinuteCastActivity.this, item.getTemperature()));
            binding.feelText.setText(StringResourceIds.current_feel_temperature);
            binding.feelText.append(" " + WeatherTextFormatter.formatTemperature(MinuteCastActivity.this, item.getFeelTemperature()));
        } else if (currentWeather != null) {
            try {
                binding.currentTempText.setText(WeatherTextFormatter.formatTemperature(MinuteCastActivity.this, currentWeather.getTemperature()));
                binding.feelText.setText(StringResourceIds.current_feel_temperature);
                binding.feelText.append(" " + WeatherTextFormatter.formatTemperature(MinuteCastActivity.this, currentWeather.getFeelTemperature()));
            } catch (Throwable ignored) {
            }
        }
    }

    private void refreshData() {
        // Must run after onCreate has set binding. The flag is read here on the UI thread, before
        // the work moves to the background.
        final boolean forceUpdate = binding.swipeRefresh.isRefreshing();
        runInBackground(() -> loadData(forceUpdate));
    }

    private void loadData(final boolean forceUpdate) {
        final Context context = getApplicationContext();
        // The minute-cast calls use the location query string, while the other three loaders use
        // the city key.
        final String cityName = city.getLocationQuery();
        final String cityId = city.getKey();

        final String summary = MinuteCastLoader.INSTANCE.loadSummary(context, cityName, forceUpdate, false);
        final MinuteCastData items = MinuteCastLoader.INSTANCE.loadMinuteCast(context, cityName, true, forceUpdate);
        final ArrayList<DailyForecast> dailyForecasts = DailyForecastLoader.INSTANCE.loadDailyForecasts(context, cityId, forceUpdate, false);
        // Both fields are assigned before postSync, so updateContent and updateCurrentFeel see
        // this round's current and hourly data.
        currentWeather = CurrentWeatherLoader.INSTANCE.getCurrentConditions(context, cityId, forceUpdate, false);
        hourlyItems = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(context, cityId, forceUpdate, false);
        postSync(() -> updateContent(summary, dailyForecasts, items, context));
    }

    private void addPlaceholderItems() {
        try {
            // Append placeholders after the minute items so the list can fill the view width
            final float itemSize = DensityUtils.dpToPx(this, 10f);
            // Fills the rest of the visible width with 10 dp placeholders. At 1080 px wide and 30
            // px per item (density 3) that is floor(36) - 1 = 35 items; an unmeasured width of 0
            // gives -1 and adds nothing.
            final int lineCount = (int) Math.floor(binding.recyclerView.getMeasuredWidth() / itemSize) - 1;
            for (int i = 0; i < lineCount; i++) {
                // The arguments continue past the 0 to 119 range used for the empty-timeline
                // placeholders in updateContent.
                adapter.add(MinuteItem.createPlaceholder(i + 120));
            }
        } catch (Throwable ignored) {
        }
        try {
            adapter.notifyDataSetChanged();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs on the UI thread through postSync. The summary text falls back to the current daily
     * summary, then the current title, then "...". Minute items, when present, replace whatever
     * the list held and set the header, timeline start and temperature from the first item.
     */
    private void updateContent(final String summary, final ArrayList<DailyForecast> dailyForecasts, MinuteCastData items, Context context) {
        // Any failure here, including a null binding after onDestroy, silently abandons the rest
        // of the update.
        try {
            setVisibility(binding.progressBar, View.GONE);
            if (TextUtils.isEmpty(summary)) {
                final DailyForecast currentDaily = ForecastUtils.getCurrentDaily(dailyForecasts);
                if (currentDaily != null) {
                    binding.summaryText.setText(currentDaily.getSummary());
                } else if (currentWeather != null) {
                    binding.summaryText.setText(currentWeather.getTitle());
                } else {
                    binding.summaryText.setText("...");
                }
                final WeatherCondition condition = currentWeather;
                if (condition != null) {
                    binding.weatherIcon.setAnimation(WeatherAnimations.getAnimation(MinuteCastActivity.this, condition.getIconCode()));
                    binding.titleText.setText(currentWeather.getTitle());
                    binding.timeText.setText(WeatherTextFormatter.formatTime(MinuteCastActivity.this,
                            currentWeather.getTime(), currentWeather.getTimeZone()));
                }
                // No summary: show an empty timeline of placeholder minutes
                binding.timelineView.setStartEpochDateTime(System.currentTimeMillis(), null);
                adapter.clear();
                // Adds 120 placeholders starting from now; if minute items also arrived, they
                // clear these just below.
                for (int i = 0; i < 120; i++) {
                    adapter.add(MinuteItem.createPlaceholder(i));
                }
                adapter.notifyDataSetChanged();
            } else {
                binding.summaryText.setText(summary);
            }
            final ArrayList<MinuteItem> elements = items != null ? items.getItems() : null;
            if (CollectionUtils.isNotEmpty(elements)) {
                adapter.clear();
                adapter.addAll(elements);
                final MinuteItem item = elements.get(0);
                if (item != null) {
                    binding.weatherIcon.setAnimation(WeatherAnimations.getAnimation(this, item.getIconCode()));
                    binding.titleText.setText(item.getTitle());
                    binding.timeText.setText(WeatherTextFormatter.formatTime(context, item.getTime(), item.getTimeZone()));
                    binding.timelineView.setStartEpochDateTime(item.getTime(), item.getTimeZone());
                    updateCurrentFeel(item.getTime());
                }
                // Queued on the RecyclerView so the placeholders are sized against its measured
                // width after this update rather than during it.
                binding.recyclerView.post(this::addPlaceholderItems);
            } else {
                // With no minute items, -1 makes updateCurrentFeel skip the hourly lookup and use
                // currentWeather.
                updateCurrentFeel(-1);
            }
            // The charts keep their previous data when no daily forecasts came back.
            if (CollectionUtils.isNotEmpty(dailyForecasts)) {
                binding.precipitationSection.chart.setData(ForecastUtils.buildPrecipitationData(dailyForecasts));
                binding.temperatureSection.chart.setData(ForecastUtils.buildTemperatureData(dailyForecasts));
            }
        } catch (Throwable ignored) {
        }
        // Kept in its own try so the refresh spinner stops even when the update above threw.
        try {
            binding.swipeRefresh.setRefreshing(false);
        } catch (Throwable ignored) {
        }
    }
}
