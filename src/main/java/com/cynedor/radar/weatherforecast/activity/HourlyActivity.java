/*
 * Loads the location's hourly forecasts in the background and then shows a ViewPager with one page
 * per hour. Each page has a tab titled with its hour, and the weather background follows the hour
 * shown. onCreate reads LOCATION_CITY and DATE_ITEM and starts loadForecasts. loadForecasts fills
 * forecasts and posts onForecastLoaded, which picks the opening page, sets the pager adapter and
 * binds the tabs. The HourPagerAdapter reads the shared forecasts list directly for its count,
 * titles and pages.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.WrapLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;

import unnamed.ActivityDailyBinding;
import unnamed.CollectionUtils;
import unnamed.DailyDetailAdapter;
import unnamed.DetailItem;
import unnamed.DrawableResources;
import unnamed.HourlyForecast;
import unnamed.HourlyForecastLoader;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.WeatherIcons;
import unnamed.WeatherTextFormatter;

/**
 * Shows one pager page per forecast hour for a location, opened on the hour passed as DATE_ITEM.
 */
public class HourlyActivity extends AppBaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private ActivityDailyBinding binding;
    /**
     * Written on the background thread and read on the main thread only after postSync; the pager
     * adapter reads it live, so it must stay unchanged once the adapter is set.
     */
    private ArrayList<HourlyForecast> forecasts;
    private LocationCity locationCity;
    /**
     * Defaults to 0 and stays 0 when no hour matches dateItem.
     */
    private int selectedIndex;
    /**
     * In the same unit as HourlyForecast.getTime; 0 when the intent has no DATE_ITEM.
     */
    private long dateItem;

    /**
     * The rows of one hour: its phrase, temperature, feels-like and chance of precipitation.
     */
    private void addDetailItems(ArrayList<Object> arrayList, HourlyForecast hour) {
        // The first row's icon is picked from the hour's icon code rather than a fixed drawable.
        arrayList.add(DetailItem.of(WeatherIcons.getHourlyIconRes(hour.getIconCode()), getString(StringResourceIds.hourly_weather), hour.getTitle()));
        arrayList.add(DetailItem.of(DrawableResources.vector_days_max_temperature, getString(StringResourceIds.temperature), WeatherTextFormatter.formatTemperature(this, hour.getTemperature())));
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_feel_temperature, getString(StringResourceIds.feel_temperature), WeatherTextFormatter.formatTemperature(this, hour.getFeelTemperature())));
        // For example, a probability of 40 shows as "40%".
        arrayList.add(DetailItem.of(DrawableResources.vector_hours_precipitation_probability, getString(StringResourceIds.rain_probability), hour.getPrecipProbability() + "%"));
    }

    private void onForecastLoaded() {
        setVisibility(binding.progressLoading, View.GONE);
        // With no hours, only the spinner is hidden and the pager stays empty.
        if (CollectionUtils.isEmpty(forecasts)) return;
        try {
            findSelectedIndex();
            binding.viewPager.setAdapter(new HourPagerAdapter());
            // Opens on the matched hour without animation; when that is the first page, its
            // background is loaded here directly.
            if (selectedIndex > 0) {
                binding.viewPager.setCurrentItem(selectedIndex, false);
            } else {
                updateWeatherBackground(0);
            }
            binding.tabLayout.addOnTabSelectedListener(this);
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } catch (Throwable t) { }
    }

    private void loadForecasts() {
        // Passes refreshIfExpired as false, so this screen does not ask the loader to refresh
        // expired data.
        forecasts = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(this, locationCity.getKey(), false, false);
        postSync(this::onForecastLoaded);
    }

    private void updateWeatherBackground(int position) {
        // A position past the end of the list, or a null list, leaves the background unchanged.
        HourlyForecast hour = forecasts != null && forecasts.size() > position ? forecasts.get(position) : null;
        if (hour != null) {
            loadBackgroundImage(hour.getIconCode(), hour.getTime(), hour.getTimeZone());
        }
    }

    /**
     * The hour that holds DATE_ITEM; the first page when none does.
     */
    private void findSelectedIndex() {
        for (int index = 0, count = forecasts.size(); index < count; index++) {
            long time = forecasts.get(index).getTime();
            if (dateItem >= time && dateItem < time + 3600_000L) {
                selectedIndex = index;
                break;
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateWeatherBackground(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_back) finishActivityOnBackButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        locationCity = intent != null ? intent.getParcelableExtra("LOCATION_CITY") : null;
        dateItem = intent != null ? intent.getLongExtra("DATE_ITEM", 0L) : 0L;

        if (locationCity == null || !locationCity.isValid()) {
            finish();
            return;
        }

        binding = ActivityDailyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textTitle.setText(locationCity.getName() + " \u2022 " + getText(StringResourceIds.hourly_weather_forecast));
        binding.btnBack.setOnClickListener(this);

        loadDefaultBackground();
        cacheDimWidth();
        showDimView();
        setDimAlpha(0.5F);
        registerBackPressHandler();
        displayAdaptiveNativeAdToView(binding.includeNativeAd.adContainer);
        runInBackground(this::loadForecasts);
    }

    /**
     * Each page is a RecyclerView of the hour's rows, created on demand.
     */
    private class HourPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned; a page that is shown again is built
            // anew.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The adapter is only set once forecasts is known to be non-empty.
            return forecasts.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            HourlyForecast hour = forecasts.get(position);
            // The current hour is titled with the "now" string; every other hour shows its
            // formatted local time.
            return hour.isNow() ? getText(StringResourceIds.now)
                    : WeatherTextFormatter.formatHour(HourlyActivity.this, hour.getTime(), hour.getTimeZone());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets its own RecyclerView and adapter holding the four detail rows of that
            // hour.
            RecyclerView recyclerView = new RecyclerView(HourlyActivity.this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new WrapLinearLayoutManager(HourlyActivity.this));
            ArrayList<Object> arrayList = new ArrayList<>();
            addDetailItems(arrayList, forecasts.get(position));
            DailyDetailAdapter adapter = new DailyDetailAdapter(HourlyActivity.this);
            adapter.addAll(arrayList);
            recyclerView.setAdapter(adapter);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }
    }
}
