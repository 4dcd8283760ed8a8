/*
 * Shows the current conditions for one city as a grid of labeled values, and a tap on an index
 * item leads to IndicesActivity. onCreate checks the city from the intent, sets up the adapter and
 * starts loadWeatherItems, which fetches current conditions on a background thread. The item list,
 * a header followed by twelve value rows, is built on that thread and then posted to the UI
 * thread. There it is added to the adapter, and the conditions also drive the adapter and a
 * background image with a half-opaque dim. If no conditions come back, the grid stays empty.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.ui.ForecastGridLayoutManager;

import java.util.ArrayList;

import unnamed.WeatherTextFormatter;
import unnamed.ViewIds;
import unnamed.NowWeatherBinding;
import unnamed.StringResourceIds;
import unnamed.DrawableResources;
import unnamed.RecyclerAdapter;
import unnamed.WeatherItemFactory;
import unnamed.CurrentConditions;
import unnamed.NowWeatherAdapter;
import unnamed.IndexItem;
import unnamed.CurrentWeatherLoader;

public class NowWeatherActivity extends AppBaseActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {
    /**
     * Created in onCreate; the background task and onItemClick both check it for null.
     */
    private NowWeatherAdapter adapter;

    private LocationCity city;

    private void loadWeatherItems() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final String cityId = city != null ? city.getKey() : null;
                // The two false flags sit where MinuteCastActivity passes forceUpdate and false,
                // so this screen never forces a refresh.
                final CurrentConditions conditions = CurrentWeatherLoader.INSTANCE.getCurrentConditions(NowWeatherActivity.this, cityId, false, false);
                // Nothing is posted when conditions or adapter is null, so in that case the
                // background and dim are not set either.
                if (conditions != null && adapter != null) {
                    ArrayList<Object> items = new ArrayList<>();
                    addWeatherItems(items, conditions);
                    // The items are built on the background thread. They are added on the UI
                    // thread, together with the conditions and background setup.
                    postSync(() -> {
                        adapter.addAll(items);
                        applyConditions(conditions);
                    });
                }
            }

            private void applyConditions(CurrentConditions conditions) {
                if (conditions != null) {
                    if (adapter != null) {
                        try {
                            // A failure inside the adapter is swallowed, so the background and dim
                            // below are still applied.
                            adapter.setCurrentConditions(conditions);
                        } catch (Throwable ignored) {
                        }
                    }
                    // The background image is chosen from the icon code together with the
                    // observation time and time zone.
                    loadBackgroundImage(conditions.getIconCode(), conditions.getTime(), conditions.getTimeZone());
                    cacheDimWidth();
                    showDimView();
                    setDimAlpha(0.5f);
                }
            }

            // The row order here is the grid order. Formatters get the application context, while
            // labels come from the activity's getString. Humidity and cloud cover are raw numbers
            // with a % suffix, e.g. 65 becomes "65%".
            private void addWeatherItems(ArrayList<Object> items, CurrentConditions condition) {
                final Context context = getApplicationContext();
                items.add(WeatherItemFactory.INSTANCE.createHeader());
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_feel_temperature, getString(StringResourceIds.feel_temperature), WeatherTextFormatter.formatTemperature(context, condition.getFeelTemperature())));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_uitraviolet_description, getString(StringResourceIds.uitraviolet_level), condition.getUvDescription()));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_humidity, getString(StringResourceIds.relative_humidity), condition.getHumidity() + "%"));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_wind_speed, getString(StringResourceIds.wind_speed), WeatherTextFormatter.formatSpeed(context, condition.getWindSpeed())));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_wind_gust, getString(StringResourceIds.wind_gust), WeatherTextFormatter.formatSpeed(context, condition.getWindGust())));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_wind_direct, getString(StringResourceIds.wind_direct), WeatherTextFormatter.formatWindDirection(context, condition.getWindDirection(), condition.getWindDirectionName())));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_visibility, getString(StringResourceIds.visibility), WeatherTextFormatter.formatVisibility(context, condition.getVisibility())));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_cloud_over, getString(StringResourceIds.cloud_over), condition.getCloudCover() + "%"));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_cloud_ceiling, getString(StringResourceIds.cloud_ceiling), WeatherTextFormatter.formatCloudCeiling(context, condition.getCloudCeiling())));
                items.add(WeatherItemFactory.create(DrawableResources.vector_pressure, getString(StringResourceIds.pressure), WeatherTextFormatter.formatPressure(context, condition.getPressure())));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_wet_bulb_temperature, getString(StringResourceIds.wet_bulb_temperature), WeatherTextFormatter.formatTemperature(context, condition.getWetBulbTemperature())));
                items.add(WeatherItemFactory.create(DrawableResources.vector_hours_dew_point, getString(StringResourceIds.dew_point), WeatherTextFormatter.formatTemperature(context, condition.getDewPoint())));
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Only positions for which the adapter returns an IndexItem open the indices screen; other
        // taps do nothing.
        IndexItem item = null;
        if (adapter != null) {
            item = adapter.getIndexItem(position);
        }
        if (item != null) {
            // IndicesActivity receives the city under LOCATION_CITY and the item's index under
            // INDEX.
            startActivity(new Intent(this, IndicesActivity.class)
                    .putExtra("LOCATION_CITY", city)
                    .putExtra("INDEX", item.getIndex()));
        }
    }

    @Override
    public void onItemLongClick(View itemView, int position) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_back) {
            finishActivityOnBackButton();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        city = intent != null ? intent.getParcelableExtra("LOCATION_CITY") : null;
        // Same precondition as in onCreate of MinuteCastActivity: a city with isValid() true, or finish.
        if (city == null || !city.isValid()) {
            finish();
            return;
        }
        // The binding is kept local, since after setup only the adapter is needed.
        NowWeatherBinding binding = NowWeatherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(city.getName() + " • " + getText(StringResourceIds.now));
        binding.backButton.setOnClickListener(this);

        adapter = new NowWeatherAdapter(this);
        adapter.setOnIndexClickListener(this);
        binding.recyclerView.setLayoutManager(new ForecastGridLayoutManager(this, 2));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(scrollListener);
        registerBackPressHandler();
        displayAdaptiveNativeAdToView(binding.adBinding.adContainer);
        // Loading starts last, once adapter is assigned, because the background task drops its
        // result while adapter is null.
        loadWeatherItems();
    }
}
