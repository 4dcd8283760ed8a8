/*
 * City picker. On start it loads default cities on the background pool and lists them; submitting
 * text from the keyboard runs a search whose results replace that list. A city picked from either
 * list, or returned from the map screen, goes to selectCity. selectCity preloads forecasts,
 * current conditions, alerts, nowcast and nearby events off the main thread, then returns the city
 * as the "CITY" extra with RESULT_OK. A visible loadingView acts as a busy flag: item clicks and
 * back presses are ignored while it shows.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.WrapLinearLayoutManager;

import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.EmptyCity;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AlertsRepository;
import unnamed.CityAdapter;
import unnamed.CityLoader;
import unnamed.CityPrefs;
import unnamed.CityScreenBinding;
import unnamed.CurrentConditions;
import unnamed.CurrentWeatherLoader;
import unnamed.DailyForecastLoader;
import unnamed.KeyboardUtils;
import unnamed.ListItemAnimator;
import unnamed.CollectionUtils;
import unnamed.NearEventLoader;
import unnamed.NowCastLoader;
import unnamed.AppPreferences;
import unnamed.RecyclerAdapter;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.ViewIds;
import unnamed.ViewInsetsHandler;
import unnamed.ViewUtils;
import unnamed.WindowInsetsHandler;

public class CityActivity extends PermissionActivity implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, RecyclerAdapter.OnItemClickListener {
    private CityScreenBinding binding;
    /**
     * Last submitted search text. It is written on the UI thread and read later by
     * loadSearchResults on a pool thread.
     */
    private String keyword;
    /**
     * Holds an EmptyCity placeholder at position 0, followed by the default cities.
     */
    private CityAdapter defaultAdapter;
    private CityAdapter searchAdapter;
    @Override
    public void onItemLongClick(View view, int position) {
        //no-op
    }

    /**
     * The adapter is chosen by whichever list is visible. EmptyCity rows do nothing. A null city
     * (no list visible, no adapter, or no item) cancels the screen and finishes it.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (isVisibility(binding.loadingView)) {
            ToastUtils.showText(this, "Please wait a moment.");
            return;
        }
        City city = null;
        if (isVisibility(binding.defaultCityList)) {
            if (defaultAdapter != null) city = (City) defaultAdapter.getItem(position);
        } else if (isVisibility(binding.searchResultList)) {
            if (searchAdapter != null) city = (City) searchAdapter.getItem(position);
        }
        if (city instanceof EmptyCity) {
            return;
        }
        if (city != null) selectCity(city);
        else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.btn_clear) {
            clearSearchInput();
        } else if (id == ViewIds.btn_back) {
            finishActivityOnBackButton();
        } else if (id == ViewIds.btn_map) {
            // Request code 9004 is matched in onActivityResult to take a city chosen on the map.
            startActivityForResult(new Intent(this, MapsActivity.class), 9004);
        }
    }

    private void clearSearchInput() {
        if (binding != null) {
            binding.searchInput.setText("");
            binding.searchInput.requestFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CityScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defaultAdapter = new CityAdapter(this);
        defaultAdapter.setOnItemClickListener(this);
        binding.defaultCityList.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.defaultCityList.setHasFixedSize(true);
        binding.defaultCityList.setAdapter(defaultAdapter);
        searchAdapter = new CityAdapter(this);
        searchAdapter.setOnItemClickListener(this);
        binding.searchResultList.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.searchResultList.setItemAnimator(new ListItemAnimator());
        binding.searchResultList.setHasFixedSize(true);
        binding.searchResultList.setAdapter(searchAdapter);
        binding.btnBack.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.btnMap.setOnClickListener(this);
        // Both the flag and the preference default to true, so the map button hides only when both
        // are false. The premium badge shows only when the map button is visible and premium is
        // enabled.
        boolean showMapButton = getAbTesting("SHOW_MAP", true) || AppPreferences.getBoolean(this, "SHOW_MAP", true);
        setVisibility(binding.btnMap, showMapButton ? View.VISIBLE : View.GONE);
        setVisibility(binding.mapPremiumView, !showMapButton || !isPremiumEnable() ? View.GONE : View.VISIBLE);
        binding.searchInput.addTextChangedListener(this);
        binding.searchInput.setOnEditorActionListener(this::onEditorAction);
        // Posted, so the keyboard opens after onCreate returns and the field is attached.
        binding.searchInput.post(this::showKeyboard);
        WindowInsetsHandler insetsHandler = new WindowInsetsHandler(getWindow());
        ViewUtils.applyInsetsListener(binding.headerView, insetsHandler);
        ViewUtils.applyInsetsCallback(binding.headerView, insetsHandler);
        ViewUtils.applyInsetsCallback(binding.contentFrame, new ViewInsetsHandler(binding.contentFrame));
        if (getAbTesting("CityActivity_native_banner", true)) displayNativeBannerAdToView(binding.adLayout.adContainer);
        else displayBannerAdToView(binding.adLayout.adContainer);
        loadInitialCities();
        // While loading, back presses are swallowed instead of finishing the screen.
        addBackPressCallback(this::finishIfNotLoading);
    }

    private void finishIfNotLoading() {
        if (!isVisibility(binding.loadingView)) finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned city must also be valid before it is used.
        if (resultCode == RESULT_OK && requestCode == 9004 && ActivityUtils.isAlive(this)) {
            // A null data intent leaves nothing to select.
            Object serializedCity = data != null ? data.getParcelableExtra("CITY") : null;
            if (serializedCity instanceof City && ((City) serializedCity).isValid()) {
                selectCity((City) serializedCity);
            }
        }
    }
    private void showKeyboard() {
        KeyboardUtils.show(binding.searchInput);
    }

    /**
     * Empty text is ignored. Returning false lets the keyboard's default action handling still
     * run.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        keyword = view.getText().toString();
        if (!StringUtils.isEmpty(keyword)) {
            view.requestFocus();
            startSearch();
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the text restores the default list and hides search state.
        if (editable.length() > 0) {
            setVisibility(binding.btnClear, View.VISIBLE);
        } else {
            setVisibility(binding.btnClear, View.INVISIBLE);
            setVisibility(binding.defaultCityList, View.VISIBLE);
            setVisibility(binding.searchResultList, View.GONE);
            setVisibility(binding.loadingView, View.GONE);
            setVisibility(binding.emptyView, View.GONE);
        }
    }

    private synchronized void startSearch() {
        // The loading view is shown before the task is queued, so clicks are blocked during the
        // search.
        setVisibility(binding.loadingView, View.VISIBLE);
        runInBackground(this::loadSearchResults);
    }

    private void loadInitialCities() {
        setVisibility(binding.loadingView, View.VISIBLE);
        runInBackground(this::loadDefaultCities);
    }
    /**
     * Runs on a pool thread; the result goes to the UI thread through postSync.
     */
    private void loadDefaultCities() {
        ArrayList<City> defaultCities = CityLoader.INSTANCE.loadDefaults(this, false, false);
        postSync(() -> showCityList(defaultCities));
    }

    private void showCityList(ArrayList<City> cities) {
        // The loading view is hidden even when nothing loaded. An empty or null list leaves the
        // adapter's current items untouched.
        setVisibility(binding.loadingView, View.GONE);
        if (!CollectionUtils.isNotEmpty(cities)) return;
        try {
            defaultAdapter.clear();
            // Because of the placeholder, real cities start at position 1.
            defaultAdapter.add(EmptyCity.create());
            defaultAdapter.addAll(cities);
            defaultAdapter.notifyDataSetChanged();
        } catch (Throwable ignore) {
        }
    }
    private void loadSearchResults() {
        // Reads keyword when the task runs, so a newer submission made before then is the one
        // searched.
        ArrayList<City> searchResults = CityLoader.INSTANCE.search(this, keyword, true, false);
        postSync(() -> onSearchResultsLoaded(searchResults));
    }

    private void onSearchResultsLoaded(ArrayList<City> cities) {
        showSearchResults(cities);
    }

    private void showSearchResults(ArrayList<City> cities) {
        setVisibility(binding.loadingView, View.GONE);
        // Results replace the adapter contents and hide the default list. With no results only the
        // empty view shows, and earlier search items stay in the adapter but hidden.
        if (CollectionUtils.isNotEmpty(cities)) {
            searchAdapter.clear();
            searchAdapter.addAll(cities);
            searchAdapter.notifyDataSetChanged();

            setVisibility(binding.emptyView, View.GONE);
            setVisibility(binding.defaultCityList, View.GONE);
            setVisibility(binding.searchResultList, View.VISIBLE);
        } else {
            setVisibility(binding.emptyView, View.VISIBLE);
            setVisibility(binding.defaultCityList, View.GONE);
            setVisibility(binding.searchResultList, View.GONE);
        }
    }

    private void selectCity(City city) {
        setVisibility(binding.loadingView, View.VISIBLE);
        runInBackground(() -> prepareCityData(city));
    }

    /**
     * Runs on a pool thread. The five loads run one after another, and each receives the
     * pending-refresh flag for both of its boolean arguments. Only the forecast, conditions and
     * alert results decide success.
     */
    private void prepareCityData(City city) {
        Context context = getApplicationContext();
        String cid = city.getKey();
        String key = city.getKey();
        boolean forced = CityPrefs.isPendingRefresh(context, cid);
        ArrayList forecastList = DailyForecastLoader.INSTANCE.loadDailyForecasts(context, cid, forced, forced);
        CurrentConditions conditions = CurrentWeatherLoader.INSTANCE.getCurrentConditions(context, cid, forced, forced);
        ArrayList alertList = AlertsRepository.INSTANCE.getAlerts(context, cid, forced, forced);
        NowCastLoader.INSTANCE.load(context, cid, forced, forced);
        NearEventLoader.INSTANCE.load(context, key, forced, forced);
        postSync(() -> returnSelectedCity(conditions, forecastList, alertList, cid, city));
    }

    private void returnSelectedCity(CurrentConditions conditions, ArrayList forecastList, ArrayList alertList, String cid, City city) {
        // The loading view is hidden first, so on failure the user can pick again.
        setVisibility(binding.loadingView, View.GONE);
        // Success needs conditions, a non-empty forecast list and a loaded (possibly empty) alert
        // list. Otherwise an error toast shows and the screen stays open.
        if (conditions != null && CollectionUtils.isNotEmpty(forecastList) && alertList != null) {
            // The fresh load is recorded before the city is returned to the caller.
            CityPrefs.markRefreshed(this, cid);
            Intent intent = new Intent();
            intent.putExtra("CITY", city);
            setResult(RESULT_OK, intent);
            finish();
            logEvent("weather_forecast_get_and_set_result");
        } else ToastUtils.show(this, StringResourceIds.toast_error_loading);
    }
}
