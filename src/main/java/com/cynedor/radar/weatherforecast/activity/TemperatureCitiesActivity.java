/*
 * Lists current temperatures for top cities and returns the tapped city to the caller. Loading
 * runs in the background through runInBackground, and the result is posted back to updateCityList,
 * which fills the adapter and stops the refresh spinner. The first load and pull-to-refresh use
 * the same path. A tap sets RESULT_OK with the city as the "CITY" extra and finishes.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.WrapLinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cynedor.radar.weatherforecast.model.CurrentCity;

import java.util.ArrayList;

import unnamed.ActivityTemperatureCitiesBinding;
import unnamed.ColorResources;
import unnamed.CurrentWeatherLoader;
import unnamed.DeviceUtils;
import unnamed.RecyclerAdapter;
import unnamed.StringResourceIds;
import unnamed.TemperatureCityAdapter;
import unnamed.ViewIds;

public class TemperatureCitiesActivity extends PermissionActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {

    private ActivityTemperatureCitiesBinding binding;

    private TemperatureCityAdapter adapter;

    /**
     * A null or empty result leaves the current rows in place and only hides the loading view.
     * Each step sits in its own try so the spinner is stopped even if updating the list fails.
     */
    private void updateCityList(ArrayList<CurrentCity> list) {
        try {
            setVisibility(binding.loadingView, View.GONE);
            final int count = list != null ? list.size() : 0;
            if (count > 0) {
                adapter.clear();
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable ignored) {
        }
        try {
            binding.swipeRefreshLayout.setRefreshing(false);
        } catch (Throwable ignored) {
        }
    }

    private void loadCities() {
        // Runs off the main thread; only the finished list is posted back for the UI.
        final ArrayList<CurrentCity> list = CurrentWeatherLoader.INSTANCE.getTopCities(this, true, false);
        postSync(() -> updateCityList(list));
    }

    private void refreshCities() {
        runInBackground(() -> {
            loadCities();
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions without an item, or taps before an adapter exists, are ignored, and no result
        // is set.
        final CurrentCity item = adapter != null ? adapter.getItem(position) : null;
        if (item != null) {
            final Intent data = new Intent();
            data.putExtra("CITY", item);
            setResult(Activity.RESULT_OK, data);
            finish();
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
        } else if (id == ViewIds.btn_upgrade) {
            openPremiumPurchase();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTemperatureCitiesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleView.setText(getString(StringResourceIds.current_temperature));
        binding.backButton.setOnClickListener(this);

        binding.upgradeButton.setOnClickListener(this);
        binding.upgradeButton.setText(StringResourceIds.upgrade_top_cities_forecast);

        binding.swipeRefreshLayout.setColorSchemeResources(ColorResources.chart_line_high_temperature_color);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> refreshCities());

        adapter = new TemperatureCityAdapter(this);
        adapter.setOnItemClickListener(this);

        binding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // Premium users never see the upgrade button.
        setVisibility(binding.upgradeButton, DeviceUtils.isPremium(this) ? View.GONE : View.VISIBLE);

        registerBackPressHandler();

        displayAdaptiveNativeAdToView(binding.nativeAdLayout.adContainer);

        // Initial load, through the same path as pull-to-refresh.
        refreshCities();
    }

}
