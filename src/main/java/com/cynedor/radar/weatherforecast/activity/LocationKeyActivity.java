/*
 * Shows the saved location cities and lets the user add, reorder, select and delete them. onCreate
 * copies LocationCityManager's cities into the adapter; if any exist, it refreshes their weather
 * when online, and otherwise it asks for location permission. A city can come from the current
 * location (findLocation, then locationListener, then handleCity on postSync) or from a picker
 * screen that returns request 9002 to onActivityResult. LocationWeatherTask loads each city's
 * weather on a two-thread pool, and totalCount and finishedCount tell a refresh when to stop its
 * spinner. Every add, move or delete changes both the adapter list and LocationCityManager and
 * sets dataChanged, which each result intent carries back.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.WeakAlertDialog;
import androidx.appcompat.widget.WrapLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityUtils;
import unnamed.AlertsRepository;
import unnamed.CityRepository;
import unnamed.ColorResources;
import unnamed.CoordinateWeatherLoader;
import unnamed.CurrentConditions;
import unnamed.CurrentWeatherLoader;
import unnamed.DailyForecast;
import unnamed.DailyForecastLoader;
import unnamed.HourlyForecastLoader;
import unnamed.CollectionUtils;
import unnamed.LoadingDialog;
import unnamed.LocationCityAdapter;
import unnamed.LocationCityManager;
import unnamed.LocationHelper;
import unnamed.LocationKeyBinding;
import unnamed.MotionEventUtils;
import unnamed.NetworkUtils;
import unnamed.PermissionCompat;
import unnamed.PermissionUtils;
import unnamed.RecyclerAdapter;
import unnamed.RefreshStringIds;
import unnamed.StringResourceIds;
import unnamed.StyleRes;
import unnamed.ToastUtils;
import unnamed.ViewIds;
import unnamed.CityPrefs;

public class LocationKeyActivity extends PermissionActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private LocationKeyBinding binding;
    private LocationCityAdapter adapter;
    private LoadingDialog loadingDialog;
    private androidx.recyclerview.widget.ItemTouchHelper touchHelper;
    /**
     * Package-private so LocationCityAdClosedListener can read it. onCreate resets it to false,
     * and each add, move or delete sets it to true.
     */
    boolean dataChanged;
    /**
     * Number of list entries at the start of the last onRefresh, counting null entries.
     */
    private int totalCount;
    /**
     * Counts tasks that applied their data, null entries and rejected submissions. Tasks started
     * outside onRefresh, by handleCity or onActivityResult, also add to it without changing
     * totalCount.
     */
    private int finishedCount;
    /**
     * On failure only the loading dialog is closed. A fix, or the null passed on the non-GPS path,
     * goes through resolveLocation and then back to handleCity via postSync.
     */
    private final LocationHelper.Callback locationListener = new LocationHelper.Callback() {
        @Override
        public void onLocationFailed(String errorMsg) {
            LoadingDialog.dismissSafely(loadingDialog);
        }

        @Override
        public void onLocationChanged(Location location) {
            runInBackground(() -> resolveLocation(location));
        }

        // A null location becomes a null LatLng and is still passed to CityRepository. findLocation
        // takes this path when GPS is not used.
        private void resolveLocation(Location location) {
            Context appContext = getApplicationContext();
            LatLng latLng = null;
            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
            // A result counts as a city only if it is non-null and isValid. Otherwise no weather
            // is preloaded and handleCity only closes the dialog.
            City city = CityRepository.INSTANCE.findCity(appContext, latLng);
            boolean hasCity = city != null && city.isValid();
            if (hasCity) {
                String key = city.getKey();
                preloadWeather(appContext, latLng, city, key);
            }
            postSync(() -> handleCity(hasCity, city));
        }

        private void preloadWeather(Context appContext, LatLng latLng, City city, String key) {
            // The key's pending-refresh flag is passed as both boolean arguments to every loader
            // below, so all five loads are asked the same way.
            boolean updateDue = CityPrefs.isPendingRefresh(appContext, key);
            ArrayList<DailyForecast> dailyForecasts = DailyForecastLoader.INSTANCE.loadDailyForecasts(appContext, key, updateDue, updateDue);
            CurrentConditions currentConditions = CurrentWeatherLoader.INSTANCE.getCurrentConditions(appContext, key, updateDue, updateDue);
            ArrayList<?> hourlyForecasts = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(appContext, key, updateDue, updateDue);
            // The alert and coordinate loads are called, but their return values are not kept.
            AlertsRepository.INSTANCE.getAlerts(appContext, key, updateDue, updateDue);
            // With a fix, the key is latitude and longitude joined by a comma, so 51.5 and -0.12
            // give "51.5,-0.12". Without a fix, as on the non-GPS path, the city's own coordinates
            // string is used.
            String geoKey = latLng != null ? (latLng.latitude + "," + latLng.longitude) : city.getCoordinates();
            CoordinateWeatherLoader.INSTANCE.load(appContext, geoKey, updateDue, updateDue);

            // The key is marked refreshed only when current conditions exist and both the daily
            // and hourly lists are non-empty. Any partial result skips markRefreshed.
            if (currentConditions != null && CollectionUtils.isNotEmpty(dailyForecasts)
                    && CollectionUtils.isNotEmpty(hourlyForecasts)) {
                CityPrefs.markRefreshed(appContext, key);
            }
        }

        // Runs through postSync after the lookup. There are three outcomes. If the city is already
        // listed, it is made current and reloaded. If it is new and the list is empty, the screen
        // closes with it as the pick. If it is new and the list has rows, it is inserted at the
        // top. With no city or no adapter, only the dialog is closed.
        private void handleCity(boolean hasCity, City city) {
            if (hasCity && adapter != null) {
                LocationCity existingCity = adapter.findCity(city);

                if (existingCity != null) {
                    LocationCityManager.INSTANCE.setCurrentLocationCity(existingCity);
                    loadCityWeather(existingCity, true);
                } else {
                    LocationCity locationCity = LocationCity.createCurrentLocation(city, true);
                    // With an empty list, the located city is returned with RESULT_OK at once and
                    // the screen finishes. The city is made current in the store but is never
                    // added to the adapter.
                    if (adapter.getItemCount() == 0) {
                        logEvent("weather_forecast_picked_location");
                        dataChanged = true;
                        LocationCityManager.INSTANCE.setCurrentLocationCity(locationCity);
                        setResult(RESULT_OK, new Intent().putExtra("LOCATION_CITY",
                                locationCity).putExtra("DATA_CHANGED", dataChanged));
                        finish();
                    } else if (adapter.add(0, locationCity, true)) {
                        dataChanged = true;
                        setVisibility(binding.layoutEmpty, View.GONE);
                        if (!isVisibility(binding.btnEdit)) {
                            setVisibility(binding.btnEdit, View.VISIBLE);
                        }
                        LocationCityManager.INSTANCE.setCurrentLocationCity(locationCity);
                        // The city was inserted at index 0.
                        locationCity.setPosition(0);
                        loadCityWeather(locationCity, true);
                    }
                }
                // The store moved the current mark; the rows show where it now is.
                adapter.notifyDataSetChanged();
            }
            // The dialog is closed on every path, including when no city was found.
            LoadingDialog.dismissSafely(loadingDialog);
        }
    };
    /**
     * At most two weather loads run at once, and the rest wait in the pool's queue. onDestroy
     * calls shutdownNow, after which any execute throws, and loadCityWeather counts that city as
     * finished.
     */
    private final ExecutorService weatherExecutor = Executors.newFixedThreadPool(2);
    private final int dragDirections = androidx.recyclerview.widget.ItemTouchHelper.UP | androidx.recyclerview.widget.ItemTouchHelper.DOWN;
    /**
     * Rows can only be dragged up or down. Swipe and long-press drag are turned off, so a drag
     * starts only when touchListener calls startDrag.
     */
    private final androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback dragCallback = new androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback(dragDirections
            , 0) {

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A row picked up for dragging is dimmed to 60% opacity, and clearView sets it back to
            // full.
            if (viewHolder != null) {
                if (actionState != androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(.6f);
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setAlpha(1f);
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return 0;
        }

        @Override
        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return super.getDragDirs(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
            // Rows of different view types are never swapped, so a row moves only among rows of
            // its own type.
            if (fromViewHolder.getItemViewType() != toViewHolder.getItemViewType()) {
                return false;
            }
            int fromPosition = fromViewHolder.getBindingAdapterPosition();
            int toPosition = toViewHolder.getBindingAdapterPosition();
            // The store and the adapter's list get the same pair of positions, so their orders
            // stay aligned. For example, dragging row 2 onto row 1 calls moveCity(2, 1) and swaps
            // entries 2 and 1 of the list.
            LocationCityManager.INSTANCE.moveCity(fromPosition, toPosition);
            Collections.swap(adapter.getItemList(), fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            dataChanged = true;
            return true;
        }

        // getSwipeDirs returns 0, so this is left empty.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    /**
     * On ACTION_DOWN over a row, the holder is handed to touchHelper.startDrag and false is returned.
     * Every other event, or a failed lookup, is consumed. performClick runs for every event type,
     * not only on release.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            int actionMasked = MotionEventUtils.getActionMasked(event);
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                try {
                    RecyclerView.ViewHolder viewHolder = binding.rvLocations.findContainingViewHolder(v);
                    if (viewHolder != null) {
                        touchHelper.startDrag(viewHolder);
                        return false;
                    }
                } catch (Throwable ignored) {
                }
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LocationKeyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvAddLocation.setOnClickListener(this);
        binding.btnLocation.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.btnTopCities.setOnClickListener(this);
        binding.swipeRefresh.setColorSchemeResources(ColorResources.chart_line_high_temperature_color);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.rvLocations.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.rvLocations.setHasFixedSize(true);
        ArrayList<LocationCity> cities = LocationCityManager.INSTANCE.getCities();
        // The adapter gets its own copy of the store's list. Because of this, every add, move and
        // delete below updates both the adapter and LocationCityManager.
        adapter = new LocationCityAdapter(this, new ArrayList<>(cities));
        adapter.setOnItemClickListener(this);
        adapter.setDragTouchListener(touchListener);
        binding.rvLocations.setAdapter(adapter);
        // The drag helper is attached after the adapter is set, and touchListener relies on
        // touchHelper being non-null here.
        touchHelper = new androidx.recyclerview.widget.ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(binding.rvLocations);

        dataChanged = false;

        // A non-empty list is refreshed only when the network is up. An empty list leads to the
        // permission request, so the current location can seed it.
        if (CollectionUtils.isNotEmpty(cities)) {
            setVisibility(binding.btnEdit, View.VISIBLE);
            setVisibility(binding.layoutEmpty, View.GONE);
            if (NetworkUtils.isConnected(this)) {
                onRefresh();
            }
        } else {
            setVisibility(binding.btnEdit, View.GONE);
            setVisibility(binding.layoutEmpty, View.VISIBLE);
            requestLocationPermission();
        }

        displayAdaptiveNativeAdToView(binding.layoutAds.adContainer);
        addBackPressCallback(this::handleBackPressed);
    }

    /**
     * Shows the number of selected cities as the title and swaps the back and edit buttons for
     * close and delete. Without an adapter it does nothing.
     */
    private void showEditMode() {
        if (adapter == null) return;
        adapter.setEditMode(true);
        binding.tvTitle.setText(String.valueOf(adapter.getSelectedCount()));
        setVisibility(binding.btnClose, View.VISIBLE);
        setVisibility(binding.btnDelete, View.VISIBLE);
        setVisibility(binding.btnBack, View.GONE);
        setVisibility(binding.btnEdit, View.GONE);
    }

    /**
     * A visible close button means edit mode, so back first leaves edit mode and keeps the screen
     * open. Only otherwise does it cancel, still reporting dataChanged.
     */
    private void handleBackPressed() {
        if (isVisibility(binding.btnClose)) {
            onClick(binding.btnClose);
            return;
        }
        setResult(RESULT_CANCELED, new Intent().putExtra("DATA_CHANGED", dataChanged));
        finish();
    }

    @Override
    protected void onDestroy() {
        LocationCityManager.INSTANCE.unregister(this);
        // shutdownNow drops queued weather tasks and interrupts running ones before the activity
        // is torn down.
        shutdownExecutor();
        super.onDestroy();
    }

    private void onGpsDialogCancel(DialogInterface dialog, int which) {
        // Cancelling the GPS dialog falls back to the lookup without GPS, which passes a null
        // location.
        findLocation(false);
    }

    private void loadCityWeather(LocationCity city, boolean fromNetwork) {
        // If the pool refuses the task, for example after shutdown, the city is counted as
        // finished without a task.
        try {
            weatherExecutor.execute(new LocationWeatherTask(city, fromNetwork));
        } catch (Throwable throwable) {
            finishedCount++;
        }
    }

    private void findLocation(boolean checkGps) {
        try {
            // The dialog is shown before the lookup starts. If showing it throws, loadingDialog is
            // null and the later dismissSafely calls receive null.
            loadingDialog = LoadingDialog.newInstance();
            loadingDialog.show(getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
        } catch (Throwable ignored) {
            loadingDialog = null;
        }
        // GPS is used only when the caller asks for it and location is enabled. Otherwise
        // onLocationChanged(null) is called directly, taking the IP path.
        if (checkGps && LocationHelper.getInstance().isLocationEnabled(this)) {
            LocationHelper.getInstance().requestLocation(this, this.locationListener);
            logEvent("find_location_key_use_gps");
        } else {
            this.locationListener.onLocationChanged(null);
            logEvent("find_location_key_use_ip");
        }
    }

    private void shutdownExecutor() {
        try {
            weatherExecutor.shutdownNow();
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onLocationPermissionResult(boolean granted) {
        super.onLocationPermissionResult(granted);
        // A denied permission does nothing here. When it is granted but location is off, the GPS
        // dialog is shown, and its cancel falls back to findLocation(false).
        if (granted) {
            if (LocationHelper.getInstance().isLocationEnabled(this)) {
                findLocation(true);
            } else {
                showGpsDisabledDialog(this::onGpsDialogCancel);
                logEvent("btn_show_dialog_turn_on_gps");
            }
        }
    }

    @Override
    protected void showPermissionRationaleDialog() {
        // The result decides the positive button. If the permissions can be requested again, the
        // button re-requests them with code 1003, which happens only on API 23 and above.
        // Otherwise it opens this app's details page in system settings.
        boolean showRationale = PermissionUtils.canAskAgain(
                this, getRequiredPermissions());
        // The dialog cannot be cancelled, so the user must pick one of the two buttons. The
        // negative button acts like tapping add location and opens the manual city picker.
        new WeakAlertDialog.Builder(
                this, StyleRes.CustomThemeDialog)
                .setCancelable(false)
                .setTitle(StringResourceIds.dialog_title_permissions)
                .setMessage(getPermissionAskMessage())
                .setNegativeButton(StringResourceIds.dialog_button_manual, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocationKeyActivity.this.onClick(binding.tvAddLocation);
                    }
                })
                .setPositiveButton(showRationale ? StringResourceIds.dialog_button_allow
                                : StringResourceIds.dialog_button_settings,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    if (showRationale) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            PermissionCompat.requestPermissions(
                                                    LocationKeyActivity.this,
                                                    getRequiredPermissions(),
                                                    1003);
                                        }
                                    } else {
                                        final Intent intent = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.parse("package:"
                                                        + LocationKeyActivity.this.getPackageName()));
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        })
                .show();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (adapter == null) return;
        final LocationCity city = (LocationCity) adapter.getItem(position);
        if (city != null) {
            // In edit mode a tap toggles the city's selection and updates the count in the title.
            // Otherwise an interstitial is shown, and LocationCityAdClosedListener returns the
            // city when it closes.
            if (adapter.isEditMode()) {
                adapter.toggleSelection(city, position, true);
                binding.tvTitle.setText(String.valueOf(adapter.getSelectedCount()));
            } else {
                showRandomInterstitialAd(new LocationCityAdClosedListener(this, city));
            }
        }
    }

    // Pull-to-refresh: reloads the weather of every saved city.
    @Override
    public void onRefresh() {
        boolean nothingToLoad = true;
        if (adapter != null) {
            ArrayList<LocationCity> cities = adapter.getItemList();

            if (CollectionUtils.isNotEmpty(cities)) {
                nothingToLoad = false;
                // Both counters are reset here, and null entries count as finished at once. For
                // example, the list [A, null, B] gives totalCount 3 and finishedCount 1 before any
                // task runs, so the spinner stops once both tasks have reported.
                totalCount = cities.size();
                finishedCount = 0;

                int position = 0;
                for (LocationCity locationCity : cities) {
                    if (locationCity != null) {
                        // Each city's stored position is set to its current index before its task
                        // is queued.
                        locationCity.setPosition(position);
                        loadCityWeather(locationCity, true);
                    } else {
                        finishedCount++;
                    }
                    position++;
                }
            }
        }

        // With no adapter or an empty list, no task will stop the spinner, so it is stopped here.
        if (nothingToLoad) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press works only outside edit mode and on a city that is not yet selected. It
        // selects that city and enters edit mode.
        if (adapter == null || adapter.isEditMode()) return;
        final LocationCity city = (LocationCity) adapter.getItem(position);
        if (city != null && !adapter.isSelected(city)) {
            adapter.toggleSelection(city, position, false);
            adapter.setEditMode(true);
            showEditMode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ActivityUtils.isAlive(this)) {
            if (requestCode == 1004) {
                // For request 1004 the location lookup runs again, using GPS only if location is
                // now enabled.
                findLocation(LocationHelper.getInstance().isLocationEnabled(this));
            } else if (requestCode == 9002 && resultCode == RESULT_OK && adapter != null) {
                City city = null;
                if (data != null) {
                    Parcelable object = data.getParcelableExtra("CITY");
                    if (object instanceof City) {
                        city = (City) object;
                    }
                }
                if (city != null && city.isValid()) {
                    // A city whose key is already listed is not added; the user gets a toast
                    // instead.
                    if (adapter.findByKey(city.getKey()) != null) {
                        ToastUtils.show(this, StringResourceIds.toast_location_already);
                    } else {
                        LocationCity locationCity = LocationCity.create(city);
                        // As in handleCity, adding to an empty list returns the new city at once
                        // and closes the screen. The city goes into the store but not into the
                        // adapter.
                        if (adapter.getItemCount() == 0) {
                            logEvent("weather_forecast_picked_location");
                            dataChanged = true;
                            LocationCityManager.INSTANCE.addCity(locationCity);
                            setResult(RESULT_OK, new Intent().putExtra("LOCATION_CITY", locationCity).putExtra("DATA_CHANGED", dataChanged));
                            finish();
                        } else if (adapter.add(locationCity, true)) {
                            dataChanged = true;
                            setVisibility(binding.layoutEmpty, View.GONE);
                            if (!isVisibility(binding.btnEdit)) {
                                setVisibility(binding.btnEdit, View.VISIBLE);
                            }
                            LocationCityManager.INSTANCE.addCity(locationCity);
                            // The city was appended, so its position is the last index; three rows
                            // after the add give position 2. Its weather is then loaded with
                            // fromNetwork set to false.
                            locationCity.setPosition(adapter.getItemCount() - 1);
                            loadCityWeather(locationCity, false);
                            logEvent("added_location_to_list");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == ViewIds.btn_back) {
            // Unlike the system back press, this button closes the screen even while in edit mode.
            setResult(RESULT_CANCELED, new Intent().putExtra("DATA_CHANGED", dataChanged));
            finish();
        } else if (viewId == ViewIds.tvAddLocation) {
            // Adding a city is blocked while a refresh is running, and the picker opens only when
            // the network is up.
            if (binding.swipeRefresh.isRefreshing()) {
                ToastUtils.show(this, RefreshStringIds.srl_footer_refreshing);
            } else if (NetworkUtils.isConnected(this)) {
                startActivityForResult(new Intent(this, CityActivity.class), 9002);
            } else {
                ToastUtils.show(this, StringResourceIds.dialog_title_no_internet);
                logEvent("no_internet_connection");
            }
        } else if (viewId == ViewIds.btn_close) {
            if (adapter == null) return;
            if (adapter.isEditMode()) {
                try {
                    adapter.setEditMode(false);
                    binding.tvTitle.setText(StringResourceIds.location);
                    setVisibility(binding.btnClose, View.GONE);
                    setVisibility(binding.btnDelete, View.GONE);
                    setVisibility(binding.btnBack, View.VISIBLE);
                    setVisibility(binding.btnEdit, View.VISIBLE);
                } catch (Throwable ignored) {
                }
            }
        } else if (viewId == ViewIds.btn_edit) {
            showEditMode();
            logEvent("btn_edit_location");
        } else if (viewId == ViewIds.btn_delete) {
            if (adapter != null && adapter.isEditMode()) {
                // At least one city must remain. With 3 rows, selecting all 3 gives 0 and shows a
                // toast, while selecting 2 leaves 1 and goes ahead with the delete.
                int remainingCount = adapter.getItemCount() - adapter.getSelectedCount();
                if (remainingCount > 0) {
                    // The selected cities are captured before deleteSelected, so the store removes
                    // the same cities the adapter just dropped.
                    List<LocationCity> deletedCities = adapter.getSelectedItems();
                    if (adapter.deleteSelected()) {
                        dataChanged = true;
                        LocationCityManager.INSTANCE.removeCities(deletedCities);
                        // After a successful delete the title shows the new selection count.
                        binding.tvTitle.setText(String.valueOf(adapter.getSelectedCount()));
                    }
                } else {
                    ToastUtils.show(this, StringResourceIds.toast_one_location);
                }
            } else {
                ToastUtils.show(this, StringResourceIds.toast_delete_location);
            }
        } else if (viewId == ViewIds.btn_top_cities) {
            startActivityForResult(new Intent(this, TemperatureCitiesActivity.class), 9002);
        } else if (viewId == ViewIds.btn_location) {
            requestLocationPermission();
            logEvent("btn_allow_permission");
        }
    }

    /**
     * Loads daily and current weather for one city on a worker thread, then writes it into that
     * same LocationCity object through postSync and redraws the row that holds it.
     */
    private class LocationWeatherTask implements Runnable {

        private final LocationCity city;
        private final boolean fromNetwork;

        LocationWeatherTask(LocationCity city, boolean fromNetwork) {
            this.city = city;
            this.fromNetwork = fromNetwork;
        }

        @Override
        public void run() {
            Context appContext = getApplicationContext();
            // fromNetwork is passed as the first flag, while the second flag is always true for
            // both loads.
            ArrayList<DailyForecast> dailyForecasts = DailyForecastLoader.INSTANCE.loadDailyForecasts(appContext, city.getKey(), fromNetwork, true);
            CurrentConditions currentConditions = CurrentWeatherLoader.INSTANCE.getCurrentConditions(appContext, city.getKey(), fromNetwork, true);
            // The loaded data is written to the city and its row through postSync.
            postSync(() -> applyWeatherData(dailyForecasts, currentConditions, appContext));
        }

        /**
         * Today's forecast is used for the day's minimum and maximum; if none is marked as today,
         * the first entry is used. For example, with [null, tomorrow] and no entry for today,
         * get(0) returns null and the minimum and maximum stay as they were.
         */
        private void applyWeatherData(ArrayList<DailyForecast> dailyForecasts, CurrentConditions currentConditions, Context appContext) {
            try {
                boolean updated = false;
                if (CollectionUtils.isNotEmpty(dailyForecasts)) {
                    DailyForecast dailyForecast = null;
                    for (DailyForecast dayForecast : dailyForecasts) {
                        if (dayForecast != null && dayForecast.isToday()) {
                            dailyForecast = dayForecast;
                            break;
                        }
                    }
                    if (dailyForecast == null) {
                        dailyForecast = dailyForecasts.get(0);
                    }
                    if (dailyForecast != null) {
                        updated = true;
                        city.setTempMin(dailyForecast.getMinTemperature());
                        city.setTempMax(dailyForecast.getMaxTemperature());
                    }
                }

                if (currentConditions != null) {
                    updated = true;
                    city.setIcon(currentConditions.getIconCode());
                    city.setTemperature(currentConditions.getTemperature());
                    // For the current-location city, locationEnabled is set to whether location
                    // permission is granted and location is turned on.
                    if (city.isCurrent()) {
                        boolean isLocation =
                                PermissionUtils.hasPermissions(
                                        appContext,
                                        LocationHelper.LOCATION_PERMISSIONS)
                                        && LocationHelper.getInstance().isLocationEnabled(
                                        appContext);
                        city.setLocationEnabled(isLocation);
                    }
                }

                int position = adapter != null ? adapter.getItemList().indexOf(city) : -1;
                // The row is redrawn only when some field was set and the city is still in the
                // list; its row is looked up now, as rows may have moved since the task was queued.
                if (position >= 0 && updated && adapter != null) {
                    try {
                        adapter.notifyItemChanged(position, 2);
                    } catch (Throwable ignored) {
                    }
                }

                // The task counts as finished even when nothing was updated or the row was not
                // found.
                finishedCount++;

                // Uses >= because handleCity and onActivityResult can push finishedCount past
                // totalCount.
                if (binding != null && finishedCount >= totalCount) {
                    binding.swipeRefresh.setRefreshing(false);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
