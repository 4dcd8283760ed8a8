/*
 * Loads the hourly forecasts of the location passed as LOCATION_CITY and lists them with a header
 * before each local day. onCreate checks the extra, builds the views and calls refreshForecast.
 * refreshForecast reads the swipe state and runs loadForecast in the background. loadForecast
 * posts its result to showForecastList on the main thread. Tapping an hour row shows an
 * interstitial, and only when it closes does HourlyActivity start with the location and that
 * hour's time.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AdActivity;
import androidx.appcompat.widget.WrapLinearLayoutManager;

import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;

import unnamed.ActivityHourlyForecastBinding;
import unnamed.AdPlatform;
import unnamed.ColorResources;
import unnamed.DateHeader;
import unnamed.DeviceUtils;
import unnamed.Forecast72HoursAdapter;
import unnamed.HourlyForecast;
import unnamed.HourlyForecastLoader;
import unnamed.RecyclerAdapter;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.WeatherTextFormatter;

/**
 * Shows the hourly forecast (72 hours, 120 with premium) as a list with a date header at the start
 * of each day. A row opens HourlyActivity on that hour.
 */
public class Forecast72HoursActivity extends PermissionActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    /**
     * Set in onCreate only after the location passes its check; when the activity finishes early
     * it stays null.
     */
    private ActivityHourlyForecastBinding binding;
    private Forecast72HoursAdapter adapter;
    /**
     * Package-private; it is also handed on to HourlyActivity in the tap handler.
     */
    LocationCity locationCity;

    /**
     * Runs on the main thread through postSync. It builds one mixed list of DateHeader and
     * HourlyForecast items for the adapter. A null or empty list hides the spinner and leaves the
     * adapter as it was. Any error in building is swallowed, and the refresh spinner is stopped in
     * its own try so it always ends.
     */
    private void showForecastList(ArrayList<HourlyForecast> hours) {
        try {
            setVisibility(binding.progressLoading, View.GONE);
            int size = hours != null ? hours.size() : 0;
            if (size > 0) {
                ArrayList<Object> arrayList = new ArrayList<>();
                String lastDay = null;
                // Position in the mixed list, headers included, of the first hour marked now; 0
                // means none was found, which is unambiguous because position 0 always holds a
                // header.
                int nowIndex = 0;
                // A date header goes before the first hour of each local day.
                for (int index = 0; index < size; index++) {
                    HourlyForecast hour = hours.get(index);
                    String day = WeatherTextFormatter.formatDate(hour.getTime(), hour.getTimeZone());
                    if (!TextUtils.equals(day, lastDay)) {
                        lastDay = day;
                        arrayList.add(DateHeader.create(hour.getTime(), hour.getTimeZone()));
                    }
                    // Example: h0 (now) and h1 on day A, h2 on day B give [header A, h0, h1,
                    // header B, h2], and nowIndex becomes 1.
                    if (nowIndex == 0 && hour.isNow()) {
                        nowIndex = arrayList.size();
                    }
                    arrayList.add(hour);
                }
                adapter.clear();
                adapter.addAll(arrayList);
                adapter.notifyDataSetChanged();
                // At nowIndex 1 the current hour sits right under the first header, already at the
                // top, so only a later position scrolls.
                if (nowIndex > 1) {
                    binding.recyclerView.scrollToItem(nowIndex);
                }
            }
        } catch (Throwable t) { }
        try {
            binding.swipeRefresh.setRefreshing(false);
        } catch (Throwable t) { }
    }

    /**
     * Called on a background thread; only the result crosses to the main thread through postSync.
     */
    private void loadForecast(boolean refreshIfExpired) {
        ArrayList<HourlyForecast> hours = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(this, locationCity.getKey(), refreshIfExpired, false);
        postSync(() -> showForecastList(hours));
    }

    private void refreshForecast() {
        // The first load passes false; a pull-to-refresh passes true.
        boolean refreshIfExpired = binding.swipeRefresh.isRefreshing();
        // The flag is captured on the main thread before the background task starts.
        runInBackground(() -> loadForecast(refreshIfExpired));
    }

    @Override
    public void onItemClick(View v, int position) {
        // Header rows are not HourlyForecast, so tapping them does nothing.
        Object item = adapter != null ? adapter.getItem(position) : null;
        if (item instanceof HourlyForecast) {
            final HourlyForecast hour = (HourlyForecast) item;
            // The hour opens once the interstitial closes.
            showRandomInterstitialAd(new AdActivity.h() {
                @Override
                public void onIAdClosed(AdPlatform adPlatform) {
                    // DATE_ITEM carries the hour's time, which HourlyActivity matches against its
                    // own hour list to pick the opening page.
                    startActivity(new Intent(Forecast72HoursActivity.this, HourlyActivity.class)
                            .putExtra("LOCATION_CITY", locationCity).putExtra("DATE_ITEM", hour.getTime()));
                }
            });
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        locationCity = intent != null ? intent.getParcelableExtra("LOCATION_CITY") : null;

        // Without a usable location there is nothing to load, so the screen closes before any view
        // is built.
        if (locationCity == null || !locationCity.isValid()) {
            finish();
            return;
        }

        binding = ActivityHourlyForecastBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Decides both the title's hour count and whether the upgrade button shows.
        boolean extended = DeviceUtils.isExtendedForecastEnabled(this);
        binding.textTitle.setText(locationCity.getName() + " \u2022 " + getText(extended ? StringResourceIds._120_hours : StringResourceIds._72_hours));
        binding.btnBack.setOnClickListener(this);
        binding.btnUpgrade.setOnClickListener(this);
        setVisibility(binding.btnUpgrade, extended ? View.GONE : View.VISIBLE);

        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setColorSchemeResources(ColorResources.chart_line_high_temperature_color);
        binding.swipeRefresh.setOnRefreshListener(this::refreshForecast);

        adapter = new Forecast72HoursAdapter(this);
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
        // At this point the swipe view is not refreshing, so the first load passes false.
        refreshForecast();
    }
}
