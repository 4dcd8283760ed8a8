/*
 * Shows the weather alerts for one city, grouped under header rows, and opens an alert's details
 * after an interstitial ad. onCreate requires a valid city in the intent, because loadAlerts asks
 * the repository with its key. Loading runs in the background and is posted back to
 * updateAlertList, which flattens the groups into one adapter list. A tap on a non-header row
 * hands an AlertDetailsOpener to the interstitial ad call.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.WrapLinearLayoutManager;

import com.cynedor.radar.weatherforecast.model.AlertsArea;
import com.cynedor.radar.weatherforecast.model.AlertsAreaHeader;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;

import unnamed.ActivityWeatherAlertsBinding;
import unnamed.AlertsGroup;
import unnamed.AlertsRepository;
import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.RecyclerAdapter;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.WeatherAlertsAdapter;

public class WeatherAlertsActivity extends AppBaseActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    private ActivityWeatherAlertsBinding binding;

    private WeatherAlertsAdapter adapter;

    private LocationCity city;

    /**
     * Each group with areas adds a header row and then its areas; null groups and groups without
     * areas are skipped. For example, groups A (2 areas), B (0) and C (1) become [header A, a1,
     * a2, header C, c1]. If nothing remains, the current rows are kept.
     */
    private void updateAlertList(ArrayList<AlertsGroup> list) {
        try {
            setVisibility(binding.loadingView, View.GONE);
            final ArrayList<AlertsArea> alerts = new ArrayList<>();
            final int count = list != null ? list.size() : 0;
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    AlertsGroup item = list.get(i);
                    if (item != null) {
                        ArrayList<AlertsArea> resultList = item.getAreas();
                        if (CollectionUtils.isNotEmpty(resultList)) {
                            alerts.add(AlertsAreaHeader.create(item.getTitle(), item.getSubtitle()));
                            alerts.addAll(resultList);
                        }
                    }
                }
                if (CollectionUtils.isNotEmpty(alerts)) {
                    adapter.clear();
                    adapter.addAll(alerts);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable ignored) {
        }
        try {
            binding.swipeRefreshLayout.setRefreshing(false);
        } catch (Throwable ignored) {
        }
    }

    private void loadAlerts() {
        // The spinner's state decides whether to refresh from the web. It is true for a
        // pull-to-refresh gesture and false for the first load started from onCreate, where the
        // spinner was never turned on.
        final boolean refreshFromWeb = binding.swipeRefreshLayout.isRefreshing();
        final ArrayList<AlertsGroup> list = AlertsRepository.INSTANCE.getAlerts(this, city.getKey(), refreshFromWeb, true);
        postSync(() -> updateAlertList(list));
    }

    private void refreshAlerts() {
        runInBackground(() -> loadAlerts());
    }

    @Override
    public void onItemClick(View view, int position) {
        final AlertsArea item = adapter != null ? adapter.getItem(position) : null;
        // Header rows do nothing when tapped. Other rows open details only after the ad closes.
        if (!(item instanceof AlertsAreaHeader)) {
            showRandomInterstitialAd(new AlertDetailsOpener(this, item));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == ViewIds.btn_back) {
            finishActivityOnBackButton();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        city = null;
        if (intent != null) {
            city = intent.getParcelableExtra("LOCATION_CITY");
        }
        // Without a valid city there is no key to query, so the screen closes before inflating.
        if (city == null || !city.isValid()) {
            finish();
            return;
        }

        binding = ActivityWeatherAlertsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Title reads "<city name> • <weather alerts text>".
        binding.titleView.setText(city.getName() + " \u2022 " + getText(StringResourceIds.weather_alerts));

        binding.swipeRefreshLayout.setColorSchemeResources(ColorResources.chart_line_high_temperature_color);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> refreshAlerts());

        binding.backButton.setOnClickListener(this);

        adapter = new WeatherAlertsAdapter(this);
        adapter.setOnItemClickListener(this);

        binding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        loadDefaultBackground();

        cacheDimWidth();
        showDimView();
        setDimAlpha(0.5f);

        registerBackPressHandler();

        displayAdaptiveNativeAdToView(binding.nativeAdLayout.adContainer);

        // Initial load; the spinner is not refreshing here, so the repository is asked without a
        // web refresh.
        refreshAlerts();
    }

}
