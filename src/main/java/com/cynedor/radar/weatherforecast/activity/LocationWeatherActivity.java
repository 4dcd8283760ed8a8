/*
 * Onboarding screen that finds the user's location city and then leaves for MainActivity. The
 * Allow button leads through the permission checks to onLocationPermissionResult, which either
 * calls requestLocation or shows the GPS dialog. requestLocation shows loadingDialog and passes a
 * GPS fix, or a null location, to locationListener. locationListener resolves a City in the
 * background and dismisses that dialog when it opens MainActivity. The manual path goes through
 * CityActivity and onActivityResult instead. A valid city on either path is saved through
 * LocationCityManager, logged, and passed as "LOCATION_CITY" before this activity finishes.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.WeakAlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import unnamed.ActivityLocationWeatherBinding;
import unnamed.ActivityUtils;
import unnamed.AppPreferences;
import unnamed.CityRepository;
import unnamed.Constants;
import unnamed.LinkUtils;
import unnamed.LoadingDialog;
import unnamed.LocationCityManager;
import unnamed.LocationHelper;
import unnamed.NetworkUtils;
import unnamed.PermissionCompat;
import unnamed.PermissionUtils;
import unnamed.StringResourceIds;
import unnamed.StyleRes;
import unnamed.ToastUtils;
import unnamed.ViewIds;

public class LocationWeatherActivity extends PermissionActivity implements View.OnClickListener {
    /**
     * Both callbacks end in resolveCityFromLocation on a background thread, and a failure counts
     * as a null location. The repository is then called with null coordinates, and the event
     * source is logged as "location_by_ip".
     */
    private final LocationHelper.Callback locationListener = new LocationHelper.Callback() {
        @Override
        public void onLocationFailed(String error) {
            onLocationChanged(null);
        }

        @Override
        public void onLocationChanged(Location location) {
            runInBackground(() -> resolveCityFromLocation(location));
        }

        private void resolveCityFromLocation(Location location) {
            LatLng latLng = null;
            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
            // Runs off the main thread. A null or invalid City sends the user on to MainActivity
            // with nothing saved and no city extra.
            City city = CityRepository.INSTANCE.findCity(getApplicationContext(), latLng);
            if (city != null && city.isValid()) {
                LocationCity locationCity = LocationCity.fromCity(city, true);
                LocationCityManager.INSTANCE.setLocationCity(locationCity);
                LocationCityManager.INSTANCE.save(LocationWeatherActivity.this);
                // The source tag depends only on whether a Location object arrived, not on the
                // city found.
                String source = location != null ? "location_by_gps" : "location_by_ip";
                logEvent("weather_forecast_completed", locationCity.toEventParams(source));
                setUserProperty("location_n_your_weather", source);
                // The dialog dismissal and activity start are handed to postSync instead of
                // running on this background thread.
                postSync(() -> openMainWithCity(locationCity));
            } else {
                postSync(() -> openMainWithoutCity());
            }
        }

        private void openMainWithoutCity() {
            // Dismisses the dialog shown by requestLocation before leaving. SINGLE_TOP reuses a
            // MainActivity already at the top of the task instead of stacking a new one.
            LoadingDialog.dismissSafely(loadingDialog);
            startActivity(new Intent(LocationWeatherActivity.this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }

        private void openMainWithCity(LocationCity locationCity) {
            LoadingDialog.dismissSafely(loadingDialog);
            startActivity(new Intent(LocationWeatherActivity.this, MainActivity.class)
                    .putExtra("LOCATION_CITY", locationCity)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    };
    private ActivityLocationWeatherBinding binding;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocationWeatherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvPolicy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.btnAllow.setOnClickListener(this);
        binding.btnManualSearch.setOnClickListener(this);
        binding.tvPolicy.setOnClickListener(this);
        displayAdaptiveNativeAdToView(binding.layoutAd.adContainer);
        // The callback is empty, so the back key does nothing here; the user must allow location
        // or search manually.
        addBackPressCallback(LocationWeatherActivity::doNothing);
    }

    private static void doNothing() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.tv_policy) {
            LinkUtils.open(this, Constants.KEY_PRIVACY_POLICY);
        } else if (id == ViewIds.btn_allow) {
            onAllowClicked();
        } else if (id == ViewIds.btn_manual_search) {
            if (NetworkUtils.isConnected(this)) {
                logEvent("btn_manual_search");
                // Request code 9002 is matched in onActivityResult, which reads the chosen city
                // from the "CITY" extra.
                startActivityForResult(new Intent(this, CityActivity.class), 9002);
            } else {
                ToastUtils.show(this, StringResourceIds.dialog_title_no_internet);
                logEvent("no_internet_connection");
            }
        }
    }

    /**
     * Permissions already granted go straight to the granted branch. Permissions that can still be
     * asked are requested from the system on M and above, while older platforms get the dialog.
     * Anything else gets the dialog, whose positive button then opens app settings.
     */
    private void onAllowClicked() {
        logEvent("btn_allow_permission");
        String[] permissions = getRequiredPermissions();
        if (PermissionUtils.hasPermissions(this, permissions)) {
            onLocationPermissionResult(true);
        } else if (PermissionUtils.canAskAgain(this, permissions)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionCompat.requestPermissions(this, getRequiredPermissions(), 1003);
                logEvent("btn_show_request_permission");
            } else {
                showPermissionDialog();
            }
        } else {
            showPermissionDialog();
        }
    }

    @Override
    protected void onLocationPermissionResult(boolean result) {
        super.onLocationPermissionResult(result);
        if (result) {
            if (LocationHelper.getInstance().isLocationEnabled(this)) {
                AppPreferences.setLocationEnabled(this, true);
                requestLocation(true);
            } else {
                showGpsDisabledDialog(this::onSkipGpsClicked);
            }
        } else {
            showPermissionDialog();
        }
    }

    private void onSkipGpsClicked(DialogInterface dialog, int which) {
        requestLocation(false);
    }

    // Without GPS the city is looked up by IP (no coordinates are passed on).
    private void requestLocation(boolean withGPS) {
        // A new loading dialog replaces the field on every call, and it is the one the listener
        // later dismisses. Location services are checked again here because calls from
        // onActivityResult can arrive with them still off.
        loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
        if (withGPS && LocationHelper.getInstance().isLocationEnabled(this)) {
            LocationHelper.getInstance().requestLocation(this, locationListener);
            logEvent("find_location_key_use_gps");
        } else {
            locationListener.onLocationChanged(null);
            logEvent("find_location_key_use_ip");
        }
    }

    private void showPermissionDialog() {
        // Read once and captured by the lambda, so the button label and the action it runs always
        // agree.
        boolean canAskAgain = PermissionUtils.canAskAgain(this, getRequiredPermissions());
        new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
                .setTitle(StringResourceIds.dialog_title_permissions)
                .setMessage(StringResourceIds.dialog_message_permission_ask)
                .setNegativeButton(StringResourceIds.dialog_button_manual, this::onManualSearchRequested)
                .setPositiveButton(canAskAgain ? StringResourceIds.dialog_button_ok : StringResourceIds.dialog_button_settings,
                        (dialog, which) -> onPermissionDialogClicked(canAskAgain, dialog, which))
                .show();
        logEvent("btn_show_dialog_request_permission");
    }

    private void onPermissionDialogClicked(boolean canAskAgain, DialogInterface dlg, int which) {
        try {
            if (canAskAgain) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionCompat.requestPermissions(this, getRequiredPermissions(), 1003);
                    logEvent("btn_show_request_permission");
                }
            } else {
                // The user can no longer be asked, so the app's details page in system settings is
                // opened. NEW_TASK starts it in its own task, and any exception from the launch is
                // swallowed.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                logEvent("btn_app_settings_permission");
            }
        } catch (Throwable ignore) {
        }
    }

    private void onManualSearchRequested(DialogInterface dialog, int which) {
        // Reuses onClick so the dialog's manual button gets the same network check and logging as
        // the screen button.
        onClick(binding.btnManualSearch);
    }

    @Override
    protected void showGpsDisabledDialog(DialogInterface.OnClickListener notNowClickListener) {
        // Not cancelable, so the user must choose. "No" runs the given listener, which here is
        // onSkipGpsClicked.
        new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
                .setCancelable(false)
                .setTitle(StringResourceIds.dialog_title_no_location)
                .setMessage(StringResourceIds.dialog_message_turn_on_gps)
                .setNegativeButton(StringResourceIds.dialog_button_no, notNowClickListener)
                .setPositiveButton(StringResourceIds.dialog_button_enable_gps, this::onEnableGpsClicked)
                .show();
        logEvent("btn_show_dialog_turn_on_gps");
    }

    private void onEnableGpsClicked(DialogInterface dlg, int which) {
        // Request code 1004 returns to onActivityResult, which retries the lookup.
        openLocationSettings(1004);
        logEvent("btn_turn_on_gps");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results once this activity is no longer alive.
        if (ActivityUtils.isAlive(this)) {
            switch (requestCode) {
                case 1004: {
                    // RESULT_OK from settings tries GPS, and requestLocation still re-checks
                    // whether location is enabled. Any other result uses the null-location path.
                    boolean withGPS = resultCode == Activity.RESULT_OK;
                    requestLocation(withGPS);
                    break;
                }
                case 9002: {
                    if (resultCode == Activity.RESULT_OK) {
                        // Manual choice: a Parcelable that is not a City, or a missing extra,
                        // leaves the user on this screen. No loading dialog exists on this path,
                        // and MainActivity is started without SINGLE_TOP.
                        Parcelable parcelable = data != null ? data.getParcelableExtra("CITY") : null;
                        if (parcelable instanceof City) {
                            City city = (City) parcelable;
                            LocationCity locationCity = LocationCity.fromCity(city, false);
                            LocationCityManager.INSTANCE.setLocationCity(locationCity);
                            LocationCityManager.INSTANCE.save(this);
                            String source = "location_by_manual";
                            logEvent("weather_forecast_completed", locationCity.toEventParams(source));
                            setUserProperty("location_n_your_weather", source);
                            startActivity(new Intent(this, MainActivity.class)
                                    .putExtra("LOCATION_CITY", locationCity));
                            finish();
                        }
                    }
                }
            }
        }
    }
}
