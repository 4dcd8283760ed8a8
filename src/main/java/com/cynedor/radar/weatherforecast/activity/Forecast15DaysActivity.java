/*
 * Shows a location's multi-day forecast as one list with a date header, a day row and a night row
 * for each day, plus pull-to-refresh and an upgrade button for non-premium users. onCreate and the
 * swipe gesture both go through refreshForecast. refreshForecast loads through runInBackground and
 * returns the list through postSync to showForecastList. Tapping a day or night row shows an
 * interstitial ad whose close callback opens DailyActivity for that row.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.WrapLinearLayoutManager;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;

import unnamed.ActivityForecast15DaysBinding;
import unnamed.ColorResources;
import unnamed.DailyForecast;
import unnamed.DateHeader;
import unnamed.DeviceUtils;
import unnamed.Forecast15DaysAdapter;
import unnamed.DailyForecastLoader;
import unnamed.PeriodForecast;
import unnamed.RecyclerAdapter;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class Forecast15DaysActivity extends PermissionActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    // Variables
    private ActivityForecast15DaysBinding binding;
    private Forecast15DaysAdapter adapter;
    /**
     * Package-private so DailyLaunchAfterAd can pass it on as the LOCATION_CITY extra.
     */
    LocationCity locationCity;

    /**
     * Rebuilds the whole adapter from the loaded days and scrolls to today's date header. Example:
     * if today is the third day, rows 0 to 5 belong to the first two days, so todayIndex is 6. If
     * today is the first or second day, todayIndex is 0 or 3, and the > 3 test leaves the list
     * unscrolled.
     */
    private void showForecastList(ArrayList forecasts) {
        try {
            setVisibility(binding.progressLoading, View.GONE);
            int size = forecasts != null ? forecasts.size() : 0;
            if(size > 0) {
                ArrayList arrayList = new ArrayList();
                int todayIndex = 0;
                // Each day adds a date header, a day row and a night row
                for (int index = 0; index < size; index++) {
                    DailyForecast dailyForecast = (DailyForecast) forecasts.get(index);
                    arrayList.add(DateHeader.create(dailyForecast.getDate(), dailyForecast.getTimeZone()));
                    arrayList.add(dailyForecast.getDayForecast());
                    arrayList.add(dailyForecast.getNightForecast());
                    // The header position is the list size minus the three rows just added; once
                    // it is above 0, later days are ignored.
                    if(todayIndex == 0 && dailyForecast.isToday()) {
                        todayIndex = arrayList.size() - 3;
                    }
                }
                adapter.clear();
                adapter.addAll(arrayList);
                adapter.notifyDataSetChanged();
                if(todayIndex > 3) {
                    binding.recyclerView.scrollToItem(todayIndex);
                }
            }
        } catch(Throwable t) { }
        // Kept in its own try so the refresh spinner stops even when building the list failed.
        try {
            binding.swipeRefresh.setRefreshing(false);
        } catch(Throwable t) { }
    }

    private void loadForecast(boolean refreshIfExpired) {
        ArrayList forecasts = DailyForecastLoader.INSTANCE.loadDailyForecasts(this, locationCity.getKey(), refreshIfExpired, false);
        postSync(() -> showForecastList(forecasts));
    }

    private void refreshForecast() {
        // Read before the work moves to the background: the first load from onCreate passes false,
        // and a swipe gesture passes true to the loader.
        boolean refreshIfExpired = binding.swipeRefresh.isRefreshing();
        runInBackground(() -> loadForecast(refreshIfExpired));
    }

    // Click listener
    @Override
    public void onItemClick(View v, int position) {
        // Date headers are not PeriodForecast, so only day and night rows react to taps.
        PeriodForecast weather = adapter != null && adapter.getItem(position) instanceof PeriodForecast ? (PeriodForecast) adapter.getItem(position) : null;
        if (weather != null) {
            showRandomInterstitialAd(new DailyLaunchAfterAd(this, weather));
        }
    }

    @Override
    public void onItemLongClick(View v, int position) { }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_back) finishActivityOnBackButton();
        else if (id == ViewIds.btn_upgrade) openPremiumPurchase();
    }

    // Activity interface
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        locationCity = intent != null ? intent.getParcelableExtra("LOCATION_CITY") : null;

        if(locationCity == null || !locationCity.isValid()) {
            finish();
            return;
        }

        binding = ActivityForecast15DaysBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnUpgrade.setText(StringResourceIds.upgrade_daily_forecast);
        // Premium users see the 45-day title and no upgrade button; other users see the 15-day
        // title and the button.
        binding.textTitle.setText(locationCity.getName()+" \u2022 "+getText(DeviceUtils.isPremium(this) ? StringResourceIds._45_days : StringResourceIds._15_days));
        binding.btnBack.setOnClickListener(this);
        binding.btnUpgrade.setOnClickListener(this);

        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setColorSchemeResources(ColorResources.chart_line_high_temperature_color);
        binding.swipeRefresh.setOnRefreshListener(this::refreshForecast);

        setVisibility(binding.btnUpgrade, DeviceUtils.isPremium(this) ? View.GONE : View.VISIBLE);

        adapter = new Forecast15DaysAdapter(this);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        loadDefaultBackground();
        cacheDimWidth();
        showDimView();
        setDimAlpha(0.5F);
        registerBackPressHandler();
        displayAdaptiveNativeAdToView(binding.includeNativeAd.adContainer);
        // The first load uses the same path as a pull; the swipe view is not refreshing yet, so
        // the loader gets false.
        refreshForecast();
    }
}
