/*
 * Runs the app's main screen: a drawer menu, a pager with one weather page per stored location,
 * and add-location or no-network layouts for when no location is stored. onCreate picks the
 * current location from the launch intent, the saved selection or the first stored city, then
 * either builds the pager through setupPager or opens the location picker. Page selection saves
 * the chosen location and starts the weather service or refreshes widgets. The location picker,
 * settings and custom-layout screens report back through onActivityResult under request codes
 * 9002, 1005 and 9005. The settings dialog, the notification-permission flow and in-app messaging
 * dialogs share the activity's currentLocation, currentPosition and permissionAskState fields.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AdActivity;
import androidx.appcompat.app.WeakAlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.smartratingdialog.b;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.NotificationParamsCompat;
import com.cynedor.radar.weatherforecast.appwidget.BaseAppWidget;
import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.services.ServiceState;
import com.cynedor.radar.weatherforecast.services.WeatherService;
import com.cynedor.radar.weatherforecast.viewmodel.ActionViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityMainBinding;
import unnamed.ActivityUtils;
import unnamed.AdPlatform;
import unnamed.AdUnitIds;
import unnamed.AppPreferences;
import unnamed.CollectionUtils;
import unnamed.ConfirmOffDialogBinding;
import unnamed.EventBusHelper;
import unnamed.FcmDialogBinding;
import unnamed.ImageCacheStrategy;
import unnamed.BackgroundTransform;
import unnamed.LaunchActions;
import unnamed.CustomLayoutStore;
import unnamed.LocationRepository;
import unnamed.NavHeaderBinding;
import unnamed.NetworkUtils;
import unnamed.RatingPrompt;
import unnamed.ServiceCreatedEvent;
import unnamed.SettingsDialogBinding;
import unnamed.StoreUtils;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.StyleRes;
import unnamed.UnitSetting;
import unnamed.ViewIds;
import unnamed.WeatherMainFragment;
import unnamed.WeatherTextFormatter;

public class MainActivity extends PermissionActivity implements View.OnClickListener,
    NavigationView.OnNavigationItemSelectedListener, WeatherMainFragment.OnMainFragmentListener {
  /**
   * Assigned in onCreate. Most methods use it without a null check, so they must only run after
   * onCreate.
   */
  private ActivityMainBinding binding;

  private ActionBarDrawerToggle drawerToggle;
  /**
   * Non-null only while the settings dialog is showing; onSettingsDialogDismissed clears it.
   * recordPostNotificationState and the notification switch handlers use it to reach the switch.
   */
  private SettingsDialogBinding settingsDialogBinding;
  /**
   * Index of currentLocation in LocationRepository, recomputed by setupPager. pagerDataObserver
   * uses it to restore the page, and getItem uses it to mark the fragment that starts as selected.
   */
  private int currentPosition;
  private ActionViewModel actionViewModel;
  private LocationPagerAdapter pagerAdapter;
  private ConnectivityChangeReceiver connectivityReceiver;

  /**
   * Starts true; getAndSet(false) in onMainFragmentEvent lets the one-time startup work run for
   * the first event only.
   */
  private final AtomicBoolean firstResume = new AtomicBoolean(true);
  private final AtomicInteger pendingRequests = new AtomicInteger();

  /**
   * Package-private so the static ad listener classes can read it when they build intents after an
   * ad closes.
   */
  LocationCity currentLocation;
  /**
   * True when the launch intent carried a location or a recognised launch action. It then
   * suppresses the open ad on resume.
   */
  private boolean launchedWithLocation;
  private int permissionAskState;

  /**
   * Posted with a 100 ms delay after settings change. It runs later, so it checks that the
   * activity is still alive. A failure in setState is swallowed so the service refresh and widget
   * refresh still run.
   */
  private final Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      if (actionViewModel != null && ActivityUtils.isAlive(MainActivity.this)) {
        try {
          actionViewModel.setState(true);
        } catch (Throwable e) {
          // ignored
        }
        WeatherService.refresh(MainActivity.this);
        BaseAppWidget.refreshAll(MainActivity.this);
      }
    }
  };

  /**
   * Forwards page selection to pageChangeCallback, so the pager here and the ViewPager2 callback
   * type share one selection handler. Scroll events are ignored.
   */
  private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      pageChangeCallback.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  };

  /**
   * Looks up the location for the selected page and saves its key and name, which onCreate reads
   * to reopen the same page next launch.
   */
  private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
    @Override
    public void onPageSelected(int position) {
      currentLocation = LocationRepository.INSTANCE.getLocation(position);
      if (currentLocation != null) {
        AppPreferences.saveSelectedLocation(MainActivity.this, currentLocation.getKey(),
            currentLocation.getName());
        // With notifications enabled, the service is started and the current location posted only
        // when it is not running and permission is held. With notifications off, widgets are
        // refreshed only if any exist.
        if (AppPreferences.isNotificationEnabled(MainActivity.this)) {
          if (!ServiceState.isRunning() && hasNotificationPermission()) {
            WeatherService.setEnabled(MainActivity.this, true);
            onServiceCreated(ServiceCreatedEvent.of(true));
          }
        } else if (BaseAppWidget.getWidgetCount(MainActivity.this) > 0) {
          BaseAppWidget.refreshAll(MainActivity.this);
        }
      }
    }
  };

  /**
   * Runs whenever the adapter reports a change and jumps back to currentPosition without
   * animation. For page 0 it also calls the selection handler directly, so the save and service
   * steps run when the pager stays on the first page. Any exception is swallowed.
   */
  private final DataSetObserver pagerDataObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      try {
        binding.viewPager.setCurrentItem(currentPosition, false);
        if (currentPosition == 0) {
          pageChangeListener.onPageSelected(0);
        }
      } catch (Throwable e) {
        // ignored
      }
    }
  };

  protected boolean shouldShowRatingPopup() {
    // The stored SHOW_POPUP_RATING flag defaults to true when never saved, and RatingPrompt makes
    // the final decision.
    return RatingPrompt.shouldShow(this, AppPreferences.getBoolean(this, "SHOW_POPUP_RATING", true));
  }

  protected void showFeedbackDialog() {
    // Uses AdUnitIds.FEEDBACK_ADDRESS unless it is empty, in which case it falls back to the
    // string resource. If building or showing the dialog throws, the exit-ad dialog is shown
    // instead, so a back press always reaches an exit path.
    try {
      String feedbackUrl = TextUtils.isEmpty(AdUnitIds.FEEDBACK_ADDRESS)
          ? getString(StringResourceIds.AP_FEEDBACK) : AdUnitIds.FEEDBACK_ADDRESS;
      new b.a(this)
          .e(13L)
          .b(feedbackUrl)
          .c(2)
          .f(getString(StringResourceIds.app_name) + "(1.5.7): [" + Build.MODEL + ", " + Build.VERSION.RELEASE + "] " + new Date().toString())
          .d(this::onFeedbackDialogDismissed)
          .g();
    } catch (Throwable e) {
      showExitAdDialog(true);
    }
  }

  /**
   * Returns false for every item. The drawer's entries are header views wired to onClick in
   * onCreate, not menu items.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    return false;
  }

  @Override
  protected boolean isShowOpenAdIfResume() {
    // The open ad on resume is skipped whenever the screen was launched for a specific location or
    // action; otherwise the base class decides.
    return !launchedWithLocation && super.isShowOpenAdIfResume();
  }

  /**
   * Results are ignored once the activity is no longer alive. 1005 comes from SettingsActivity,
   * 9005 from CustomLayoutActivity and 9002 from LocationKeyActivity.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (ActivityUtils.isAlive(this)) {
      switch (requestCode) {
        case 1005: {
          if (resultCode == Activity.RESULT_OK) {
            // A successful return from settings schedules the service and widget refresh 100 ms
            // later.
            postDelayed(refreshRunnable, 100);
          }
          break;
        }

        case 9005: {
          if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            // Logs the chosen layout key and resets the view model state so pages pick up the new
            // layout.
            bundle.putString("layout_value", CustomLayoutStore.getThemeKey(this));
            logEvent("layout_changed", bundle);
            if (actionViewModel != null) {
              actionViewModel.resetState();
            }
          }
          break;
        }

        case 9002: {
          final boolean missingLocation = currentLocation == null;
          // DATA_CHANGED defaults to true when the extra is absent but is false when there is no
          // result intent. For example, a cancel with data == null gives setupPager(false), which
          // leaves an existing pager untouched.
          final boolean dataChanged = data != null && data.getBooleanExtra("DATA_CHANGED", true);
          // On cancel the screen keeps what it has. It falls back to the first stored city only
          // when no location was selected, and shows the add-location layout only if the
          // repository is now empty.
          if (resultCode == Activity.RESULT_CANCELED) {
            if (missingLocation) {
              currentLocation = LocationRepository.INSTANCE.getFirstLocation();
            }
            setVisibility(binding.layoutAddLocation.content,
                LocationRepository.INSTANCE.isEmpty() ? View.VISIBLE : View.GONE);
            setVisibility(binding.layoutNoNetwork.content, View.GONE);
            setupPager(dataChanged);
          }
          else {
            // On success it uses the returned city, or the first stored city when none came back
            // and none was selected. An invalid city leaves the screen unchanged.
            LocationCity locationCity = data != null
              ? data.getParcelableExtra("LOCATION_CITY") : null;
            if (locationCity == null && missingLocation) {
              locationCity = LocationRepository.INSTANCE.getFirstLocation();
            }
            if (locationCity != null && locationCity.isValid()) {
              setVisibility(binding.layoutNoNetwork.content, View.GONE);
              setVisibility(binding.layoutAddLocation.content, View.GONE);
              currentLocation = locationCity;
              // Always reloads here, so a newly added city gets a page before the pager moves to
              // it.
              setupPager(true);
              logEvent("weather_forecast_completed_level2");
            }
          }
          break;
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ViewIds.iv_menu) {
      toggleDrawer();
    } else if (id == ViewIds.btn_retry) {
      // Retry recomputes the empty-state layouts when connected again; otherwise it explains there
      // is no connection.
      if (NetworkUtils.isConnected(this)) {
        updateEmptyState(true);
      } else {
        showNoInternetDialog();
      }
    } else if (id == ViewIds.top_view || id == ViewIds.iv_add_location || id == ViewIds.btn_add_location) {
      // Opens the picker under request code 9002, so its result lands in the 9002 branch of
      // onActivityResult.
      startActivityForResult(new Intent(this, LocationKeyActivity.class), 9002);
    } else if (id == ViewIds.menu_daily) {
      showInterstitialThenOpenForecast(true);
    } else if (id == ViewIds.menu_location) {
      startActivityForResult(new Intent(this, LocationKeyActivity.class), 9002);
    } else if (id == ViewIds.menu_hourly) {
      showInterstitialThenOpenForecast(false);
    } else if (id == ViewIds.menu_widget || id == ViewIds.iv_widget) {
      showRandomInterstitialAd(new OpenWidgetAfterAdListener(this));
    } else if (id == ViewIds.menu_settings) {
      // Settings is opened by the listener with request code 1005 once the ad closes or is
      // skipped.
      showInterstitialAd(new OpenSettingsAfterAdListener(this), allowShowInterAd(10, 2));
    } else if (id == ViewIds.menu_rate) {
      forceShowOpenAdAfterResume();
      StoreUtils.openStorePage(this, "com.liveradar.weather.forecast.localweather");
    } else if (id == ViewIds.menu_share) {
      forceShowOpenAdAfterResume();
      shareText(StoreUtils.getStoreUrl("com.liveradar.weather.forecast.localweather"));
    } else if (id == ViewIds.menu_apps) {
      forceShowOpenAdAfterResume();
      StoreUtils.openDeveloperPage(this, AdUnitIds.DEVELOPER_ID);
    } else if (id == ViewIds.menu_custom_layout) {
      startActivityForResult(new Intent(this, CustomLayoutActivity.class), 9005);
    } else if (id == ViewIds.btnGetPremium) {
      startActivity(new Intent(this, InAppBillingActivity.class));
    }
  }

  /**
   * true leads to the 15-day forecast and false to the 72-hour one, each for currentLocation.
   */
  public void showInterstitialThenOpenForecast(boolean forecast15Days) {
    showRandomInterstitialAd(new OpenForecastAfterAdListener(this, forecast15Days));
  }

  /**
   * Holds the activity and opens the widget screen once the ad closes. The ad can close after the
   * activity has finished, so it checks that the activity is still alive first.
   */
  private static class OpenWidgetAfterAdListener extends AdActivity.h {
    final MainActivity activity;

    OpenWidgetAfterAdListener(MainActivity activity) {
      activity.super();
      this.activity = activity;
    }

    @Override
    public void onIAdClosed(AdPlatform adPlatform) {
      if (ActivityUtils.isAlive(activity)) {
        activity.startActivity(new Intent(activity, WidgetActivity.class));
      }
    }
  }

  private static class OpenSettingsAfterAdListener extends AdActivity.h {
    final MainActivity activity;

    OpenSettingsAfterAdListener(MainActivity activity) {
      activity.super();
      this.activity = activity;
    }

    @Override
    public void onIAdClosed(AdPlatform adPlatform) {
      if (ActivityUtils.isAlive(activity)) {
        // currentLocation is read when the ad closes, not when the menu was tapped, so a page
        // swipe in between changes which city is sent.
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class)
            .putExtra("LOCATION_CITY", activity.currentLocation), 1005);
      }
    }
  }

  private static class OpenForecastAfterAdListener extends AdActivity.h {
    final MainActivity activity;
    final boolean use15Days;

    OpenForecastAfterAdListener(MainActivity activity, boolean use15Days) {
      activity.super();
      this.activity = activity;
      this.use15Days = use15Days;
    }

    @Override
    public void onIAdClosed(AdPlatform adPlatform) {
      // Same alive check as the other listeners. The target class is picked from the flag captured
      // when the listener was built.
      if (ActivityUtils.isAlive(activity)) {
        @SuppressWarnings("rawtypes")
        final Class target = use15Days ? Forecast15DaysActivity.class : Forecast72HoursActivity.class;
        activity.startActivity(new Intent(activity, target)
            .putExtra("LOCATION_CITY", activity.currentLocation)
            .putExtra("DATE_ITEM", 0L));
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.layoutAddLocation.actionButton.setOnClickListener(this);
    binding.layoutNoNetwork.actionButton.setOnClickListener(this);

    View headerView = binding.navigationView.getHeaderView(0);
    if (headerView != null) {
      NavHeaderBinding navView = NavHeaderBinding.bind(headerView);
      navView.menuLocation.setOnClickListener(this);
      navView.menuHourly.setOnClickListener(this);
      navView.menuDaily.setOnClickListener(this);
      navView.menuWidget.setOnClickListener(this);
      navView.menuCustomLayout.setOnClickListener(this);
      navView.menuRate.setOnClickListener(this);
      navView.menuShare.setOnClickListener(this);
      navView.menuApps.setOnClickListener(this);
      navView.menuSettings.setOnClickListener(this);
      navView.btnGetPremium.setOnClickListener(this);
    }
    binding.navigationView.setNavigationItemSelectedListener(this);

    drawerToggle = new ActionBarDrawerToggle(this,
        binding.drawerLayout, null, StringResourceIds.drawer_open, StringResourceIds.drawer_close);
    drawerToggle.syncState();
    binding.drawerLayout.addDrawerListener(drawerToggle);

    actionViewModel = new ViewModelProvider(this)
        .get(ActionViewModel.class);

    WeatherLoader.native_setup(this);
    // Registration here enables onServiceCreated; onDestroy unregisters it.
    EventBusHelper.register(this);

    LocationCity launchLocation = null;
    final Intent inputIntent = getIntent();
    final String action =  inputIntent != null ? inputIntent.getAction() : null;
    // A LOCATION_CITY extra becomes the current location. Without it, only the intent action
    // decides launchedWithLocation.
    if (inputIntent != null) {
      if ((launchLocation = inputIntent
          .getParcelableExtra("LOCATION_CITY")) != null) {
        launchedWithLocation = true;
      } else {
        launchedWithLocation = LaunchActions.isLaunchAction(action);
      }
      currentLocation = launchLocation;
    }

    // noStoredLocation is true when the repository holds no locations. A valid location passed in by the
    // launch intent is then added to the repository, so the pager has a page for it.
    final boolean hadLocation = launchLocation != null && launchLocation.isValid();
    final boolean noStoredLocation = LocationRepository.INSTANCE.isEmpty();
    LocationCity city = null;
    // Without a valid launch location, the previously selected key and name are looked up, then
    // the first stored city. With a valid launch location, city stays null and currentLocation
    // keeps the intent's object.
    if (!hadLocation) {
      city = LocationRepository.INSTANCE.findLocation(AppPreferences.getSelectedLocationKey(this),
          AppPreferences.getSelectedLocationName(this));
      if (city == null || !city.isValid()) {
        city = LocationRepository.INSTANCE.getFirstLocation();
      }
    }
    if (city != null && city.isValid()) {
      currentLocation = city.copy();
    } else if (hadLocation && noStoredLocation) {
      LocationRepository.INSTANCE.addLocation(currentLocation.copy());
    }
    // Back presses go to handleBackPress instead of finishing directly.
    setOnBackPressedAction(this::handleBackPress);
    boolean hadConnection = NetworkUtils.isConnected(this);
    // With no usable location, exactly one empty-state layout shows, chosen by connectivity. The
    // receiver keeps it in step, and the picker opens at once. This is the only place the
    // connectivity receiver is registered.
    if (currentLocation == null || !currentLocation.isValid()) {
      setVisibility(binding.layoutAddLocation.content, hadConnection ? View.VISIBLE : View.GONE);
      setVisibility(binding.layoutNoNetwork.content, hadConnection ? View.GONE : View.VISIBLE);
      registerConnectivityReceiver();
      startActivityForResult(new Intent(this, LocationKeyActivity.class), 9002);
    } else {
      setVisibility(binding.layoutAddLocation.content, View.GONE);
      setVisibility(binding.layoutNoNetwork.content, View.GONE);
      setupPager(false);
      // A launch action opens its detail screen on top of the pager, passing the location that was
      // just resolved.
      if (StringUtils.equals(action, "CURRENT_WEATHER")) {
        startActivity(new Intent(this, NowWeatherActivity.class)
            .putExtra("LOCATION_CITY", currentLocation));
      } else if (StringUtils.equals(action, "MINUTE_CAST")) {
        startActivity(new Intent(this, MinuteCastActivity.class)
            .putExtra("LOCATION_CITY", currentLocation));
      } else if (StringUtils.equals(action, "HOURLY_WEATHER")) {
        startActivity(new Intent(this, Forecast72HoursActivity.class)
            .putExtra("LOCATION_CITY", currentLocation)
            .putExtra("DATE_ITEM", 0L));
      } else if (StringUtils.equals(action, "DAILY_WEATHER")) {
        startActivity(new Intent(this, Forecast15DaysActivity.class)
            .putExtra("LOCATION_CITY", currentLocation)
            .putExtra("DATE_ITEM", 0L));
      }
    }
    executeTaskUpdateConfig();
    checkAppUpdate();
    onSetupFinished();
  }

  /**
   * Both layouts are hidden whenever any location is stored. With none, connectivity picks one.
   * For example, hasConnection false with an empty list shows no-network and hides add-location.
   */
  private void updateEmptyState(final boolean hasConnection) {
    ArrayList list = LocationRepository.INSTANCE.getLocations();
    setVisibility(binding.layoutNoNetwork.content,
        !hasConnection && CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
    setVisibility(binding.layoutAddLocation.content,
        hasConnection && CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
  }

  /**
   * An open drawer is closed first unless it is locked open. Otherwise the exit flow is chosen in
   * order: promo app, the shimmer check, rating feedback when allowed, and finally the exit-ad
   * dialog.
   */
  private void handleBackPress() {
    if (binding != null) {
      final int drawerLockMode = binding.drawerLayout.getDrawerLockMode(GravityCompat.START);
      if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)
          && (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return;
      }
    }
    if (isPromoApp()) {
      showDialogPromoApp();
    } else if (isRemoveShimmer()) {
      showExitAdDialog(true);
    } else if (shouldShowRatingPopup()) {
      showFeedbackDialog();
    } else {
      showExitAdDialog(true);
    }
  }

  @Override
  protected void recordPostNotificationState(boolean granted) {
    // Acts only while the settings dialog is open, the permission was granted, and both the device
    // and the target SDK are Android 13 or newer.
    if (settingsDialogBinding != null &&
        granted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && getTargetSdkVersion() >= Build.VERSION_CODES.TIRAMISU) {
      try {
        // onServiceSwitchClicked asks for permission without changing the switch, so it is
        // resynced here from the stored preference.
        settingsDialogBinding.toggleNotification.setChecked(AppPreferences.isNotificationEnabled(this));
      } catch (Throwable e) {
        // ignored
      }
      WeatherService.refresh(this);
      BaseAppWidget.refreshAll(this);
    }
  }

  /**
   * Same lock rule as back: closes when open and not locked open, otherwise opens unless locked
   * closed.
   */
  private void toggleDrawer() {
    final int drawerLockMode = binding.drawerLayout.getDrawerLockMode(GravityCompat.START);
    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)
        && (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
      binding.drawerLayout.closeDrawer(GravityCompat.START);
    } else if (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
      binding.drawerLayout.openDrawer(GravityCompat.START);
    }
  }

  private void registerConnectivityReceiver() {
    // The receiver is created once and reused. A failure to register is swallowed, leaving the
    // layouts unchanged until the next retry.
    if (connectivityReceiver == null) {
      connectivityReceiver = new ConnectivityChangeReceiver();
    }
    try {
      registerReceiver(connectivityReceiver,
          new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    } catch (Throwable e) {
      // ignored
    }
  }

  private void unregisterConnectivityReceiver() {
    // The receiver is non-null only after registration was attempted. Errors from unregistering
    // are swallowed, since onDestroy calls this unconditionally.
    if (connectivityReceiver != null) {
      try {
        unregisterReceiver(connectivityReceiver);
      } catch (Throwable e) {
        // ignored
      }
    }
  }

  /**
   * The first call builds the adapter, registers this screen's observer and the page indicator's,
   * keeps one page each side alive and jumps to currentPosition. Later calls do nothing unless
   * reloadData is true. Then they reload the list, reattach the adapter so every fragment is
   * rebuilt, and fire both observers directly to restore the page and indicator. All errors are
   * swallowed.
   */
  private void setupPager(final boolean reloadData) {
    try {
      // Computed first because getItem reads currentPosition while the adapter is being attached.
      currentPosition = LocationRepository.INSTANCE.indexOf(currentLocation);
      if (pagerAdapter == null) {
        pagerAdapter = new LocationPagerAdapter(getSupportFragmentManager());
        pagerAdapter.registerDataSetObserver(pagerDataObserver);
        pagerAdapter.registerDataSetObserver(binding.pageIndicator.getDataSetObserver());

        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.viewPager.setCurrentItem(currentPosition, false);

        binding.pageIndicator.setViewPager(binding.viewPager);
      } else if (reloadData) {
        pagerAdapter.reloadLocations();
        binding.viewPager.setAdapter(pagerAdapter);
        pagerDataObserver.onChanged();
        binding.pageIndicator.getDataSetObserver().onChanged();
        binding.pageIndicator.setCurrentPage(currentPosition);
      }
    } catch (Throwable e) {
      // ignored
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (drawerToggle != null) drawerToggle.syncState();
  }

  @Override
  public void onInAppFcmRemoteMessage(@NonNull View progressView) {
    final Intent inputIntent = getIntent();
    Bundle fcmData = inputIntent != null ? inputIntent.getBundleExtra("fm_data") : null;
    setVisibility(progressView, fcmData != null ? View.VISIBLE : View.GONE);
    progressView.setOnClickListener(v -> onFcmViewClicked(fcmData, v));
    if (fcmData != null) {
      showFcmDialog(fcmData);
    }
  }

  /**
   * Builds a dialog from the message bundle. The image view is shown and loaded through Glide with
   * a 5000 ms timeout only when an image URL is present. Any exception drops the dialog without
   * showing it.
   */
  private void showFcmDialog(final Bundle fcmData) {
    if (fcmData != null) {
      try {
        final NotificationParamsCompat params = new NotificationParamsCompat(fcmData);
        FcmDialogBinding view = FcmDialogBinding.inflate(getLayoutInflater());
        view.tvTitle.setText(StringUtils.safeText(params.getTitle()));
        view.tvBody.setText(StringUtils.safeText(params.getBody()));
        view.tvFullDesc.setText(StringUtils.safeText(params.getFullDesc()));
        String image = params.getImageUrl();
        if (!TextUtils.isEmpty(image)) {
          setVisibility(view.ivImage, View.VISIBLE);
          com.bumptech.glide.Glide.with(this)
              .load(image)
              .diskCacheStrategy(ImageCacheStrategy.STANDARD)
              .transform(new BackgroundTransform()).timeout(5000)
              .into(view.ivImage);
        } else {
          setVisibility(view.ivImage, View.GONE);
        }
        final WeakAlertDialog dialog = new WeakAlertDialog.Builder(this, StyleRes.TransparentDialog)
            .setView(view.getRoot())
            .create();
        // The close button dismisses the dialog and logs the dismissal.
        view.btnClose.setOnClickListener(v -> dismissFcmDialog(dialog, v));
        dialog.show();
        logEvent("inapp_fcm_dialog_showed");
      } catch (Throwable e) {
        // ignored
      }
    }
  }

  private void onFcmViewClicked(Bundle fcmData, View view) {
    showFcmDialog(fcmData);
  }

  private void dismissFcmDialog(WeakAlertDialog dialog, View view) {
    WeakAlertDialog.dismiss(dialog);
    logEvent("inapp_fcm_dialog_dismiss");
  }

  /**
   * Takes a snapshot of the units and notification state before showing. The switches save
   * preferences immediately through onSettingsSwitchChanged, and the confirm button compares the
   * snapshot with the stored values. The dialog cannot be cancelled, so confirm is the only way
   * out.
   */
  private void showSettingsDialog() {
    settingsDialogBinding = SettingsDialogBinding.inflate(getLayoutInflater());
    final WeakAlertDialog dialog = new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
        .setCancelable(false)
        .setView(settingsDialogBinding.getRoot())
        .setOnDismissListener(this::onSettingsDialogDismissed)
        .create();
    final int initTempType = WeatherTextFormatter.getTemperatureUnit(this);
    final int initTimerFormatType = WeatherTextFormatter.getTimeFormat(this);
    final int initWindSpeedType = WeatherTextFormatter.getWindSpeedUnit(this);
    // Uses the same preference-and-permission test as onSettingsConfirmed, so both sides of the
    // comparison mean the same thing.
    final boolean initNotifyEnabled = AppPreferences.isNotificationEnabled(this)
        && hasNotificationPermission();

    settingsDialogBinding.tempSwitch.setChecked(initTempType
        == UnitSetting.CELSIUS.getValue());
    settingsDialogBinding.timeFormatSwitch.setChecked(initTimerFormatType
        == UnitSetting.TIME_24.getValue());
    settingsDialogBinding.windSpeedSwitch.setChecked(initWindSpeedType
        == UnitSetting.MILES_PER_HOUR.getValue());
    settingsDialogBinding.toggleNotification.setChecked(initNotifyEnabled);

    CompoundButton.OnCheckedChangeListener listener = this::onSettingsSwitchChanged;
    settingsDialogBinding.tempSwitch.setOnCheckedChangeListener(listener);
    settingsDialogBinding.timeFormatSwitch.setOnCheckedChangeListener(listener);
    settingsDialogBinding.windSpeedSwitch.setOnCheckedChangeListener(listener);
    settingsDialogBinding.toggleNotification.setOnCheckedChangeListener(listener);

    settingsDialogBinding.toggleNotification.setConfirmFromUser(true);
    // Clicks are handled separately from checked changes so permission and confirmation can be
    // checked before the switch is changed.
    settingsDialogBinding.toggleNotification.setOnClickListener(this::onServiceSwitchClicked);

    settingsDialogBinding.btnConfirm.setOnClickListener(v -> onSettingsConfirmed(dialog, initTempType,
        initTimerFormatType, initWindSpeedType, initNotifyEnabled, v));

    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  private void onSettingsDialogDismissed(DialogInterface dialogInterface) {
    settingsDialogBinding = null;
  }

  /**
   * Checked means Celsius, 24-hour time and miles per hour. Unchecked means Fahrenheit, 12-hour
   * time and km/h. The notification choice is saved and the service toggled only when permission
   * is held.
   */
  private void onSettingsSwitchChanged(final CompoundButton buttonView,
                                       final boolean isChecked) {
    final int id = buttonView.getId();
    if (id == ViewIds.temp_switch) {
      WeatherTextFormatter.setTemperatureUnit(this,
          isChecked ? UnitSetting.CELSIUS.getValue() : UnitSetting.FAHRENHEIT.getValue());
    } else if (id == ViewIds.time_format_switch) {
      WeatherTextFormatter.setTimeFormat(this,
          isChecked ? UnitSetting.TIME_24.getValue() : UnitSetting.TIME_12.getValue());
    } else if (id == ViewIds.wind_speed_switch) {
      WeatherTextFormatter.setWindSpeedUnit(this,
          isChecked ? UnitSetting.MILES_PER_HOUR.getValue() : UnitSetting.KILOMETER_PER_HOUR.getValue());
    } else if (id == ViewIds.toggle_notification && hasNotificationPermission()) {
      AppPreferences.setNotificationEnabled(this, isChecked);
      WeatherService.setEnabled(this, isChecked);
    }
  }

  /**
   * Without permission it only requests it, and the result arrives in recordPostNotificationState.
   * When the switch is on, turning it off needs confirmation. Otherwise it is turned on and
   * logged. Errors, including a cleared binding, are swallowed.
   */
  private void onServiceSwitchClicked(View view) {
    try {
      if (!hasNotificationPermission()) {
        requestNotificationPermission();
      } else if (settingsDialogBinding.toggleNotification.isChecked()) {
        showConfirmDialog((v1) -> onServiceSwitchOff(v1));
      } else {
        settingsDialogBinding.toggleNotification.setChecked(true);
        Bundle bundle = new Bundle();
        bundle.putString("status", "ON");
        logEvent("weather_services", bundle);
      }
    } catch (Throwable e) {
      // ignored
    }
  }

  private void onServiceSwitchOff(View view) {
    // Only the off button turns the switch off. Cancel just closes the dialog, because both
    // buttons share dismissAndNotify.
    if (view.getId() == ViewIds.btn_off) {
      try {
        settingsDialogBinding.toggleNotification.setChecked(false);
        Bundle bundle = new Bundle();
        bundle.putString("status", "OFF");
        logEvent("weather_services", bundle);
      } catch (Throwable e) {
        // ignored
      }
    }
  }

  /**
   * Dismisses first, then passes the clicked view on, so the listener can tell from its id which
   * button was pressed.
   */
  private static void dismissAndNotify(WeakAlertDialog dialog,
                                       View.OnClickListener listener,
                                       View view) {
    WeakAlertDialog.dismiss(dialog);
    if (listener != null) {
      listener.onClick(view);
    }
  }

  private void showConfirmDialog(View.OnClickListener confirmListener) {
    final ConfirmOffDialogBinding layout = ConfirmOffDialogBinding.inflate(getLayoutInflater());
    final WeakAlertDialog dialog = new WeakAlertDialog.Builder(this, StyleRes.CustomThemeDialog)
        .setCancelable(false)
        .setView(layout.getRoot())
        .create();
    View.OnClickListener listener = v -> dismissAndNotify(dialog, confirmListener, v);
    layout.btnCancel.setOnClickListener(listener);
    layout.btnOff.setOnClickListener(listener);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * Any difference between the snapshot and the stored values schedules the refresh. For example,
   * switching Celsius to Fahrenheit and back before confirming leaves the values equal, so nothing
   * is refreshed.
   */
  private void onSettingsConfirmed(WeakAlertDialog dialog,
                                   int initTempType, int initTimerFormatType, int initWindSpeedType,
                                   boolean initNotifyEnabled, View v) {
    WeakAlertDialog.dismiss(dialog);
    try {
      int newTempType = WeatherTextFormatter.getTemperatureUnit(this);
      int newTimerFormatType = WeatherTextFormatter.getTimeFormat(this);
      int newWindSpeedType = WeatherTextFormatter.getWindSpeedUnit(this);
      boolean newNotifyEnabled = AppPreferences.isNotificationEnabled(this)
          && hasNotificationPermission();

      if (initTempType != newTempType
          || initTimerFormatType != newTimerFormatType
          || initWindSpeedType != newWindSpeedType
          || initNotifyEnabled != newNotifyEnabled) {
        postDelayed(refreshRunnable, 100);
      }
    } catch (Throwable e) {
      // ignored
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The drawer toggle consumes the home item; other items fall through to the base class.
    if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    // Unregisters from the event bus and the receiver before the base teardown.
    EventBusHelper.unregister(this);
    unregisterConnectivityReceiver();
    super.onDestroy();
  }

  /**
   * The first event starts the service when enabled, not running and permitted, then refreshes
   * widgets. It shows the settings dialog once, because the stored flag is set before showing.
   */
  @Override
  public void onMainFragmentEvent() {
    if (firstResume.getAndSet(false)) {
      if (AppPreferences.isNotificationEnabled(this)
          && !ServiceState.isRunning()
          && hasNotificationPermission()) {
        WeatherService.setEnabled(this, true);
        onServiceCreated(ServiceCreatedEvent.of(true));
      }
      BaseAppWidget.refreshAll(this);
      if (!AppPreferences.isSettingsDialogShown(this)) {
        AppPreferences.setSettingsDialogShown(this);
        showSettingsDialog();
        // permissionAskState moves 0 -> 2 -> 3. The notification permission is asked at most once per
        // instance. That happens on the first event when the settings dialog was just shown, and
        // on the second event otherwise. State 3 stops further requests.
        permissionAskState = 2;
      }
    } else if (permissionAskState == 0) {
      permissionAskState = 2;
    }
    if (permissionAskState == 2) {
      permissionAskState = 3;
      requestNotificationPermission();
    }
  }

  /**
   * Dismissing the feedback dialog continues the exit flow.
   */
  private void onFeedbackDialogDismissed(final b dialog) {
    showExitAdDialog(true);
  }

  /**
   * Keeps its own copy of the repository's list, refilled by reloadLocations, with reads and
   * refills synchronized on that list. Each page is a WeatherMainFragment for one city, flagged
   * when its index equals currentPosition.
   */
  private class LocationPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList locations;

    public LocationPagerAdapter(FragmentManager fm) {
      super(fm);
      locations = new ArrayList<>();
      reloadLocations();
    }

    private void reloadLocations() {
      // Clears then refills, so removed cities disappear and the order follows the repository.
      synchronized (locations) {
        locations.clear();
        locations.addAll(LocationRepository.INSTANCE.getLocations());
      }
    }

    private LocationCity getLocationCity(int position) {
      synchronized (locations) {
        return (LocationCity) locations.get(position);
      }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      // POSITION_NONE makes the pager destroy and recreate every fragment on a data change, so
      // pages never show a city that moved or was removed.
      return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
      return WeatherMainFragment.newInstance(getLocationCity(position),
          currentPosition == position);
    }

    @Override
    public int getCount() {
      synchronized (locations) {
        return locations.size();
      }
    }
  }

  /**
   * Registered only while no location is selected. It rechecks connectivity itself instead of
   * reading the broadcast extras.
   */
  private class ConnectivityChangeReceiver extends BroadcastReceiver {

    private void refreshVisibility(final Context context) {
      updateEmptyState(NetworkUtils.isConnected(context));
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
      // The visibility update is posted through the activity rather than run inside onReceive.
      MainActivity.this.post(() -> refreshVisibility(context));
    }
  }

  /**
   * Delivered on a background thread by the bus, but also called directly from page selection and
   * onMainFragmentEvent. A non-null event reposts currentLocation so listeners get the current
   * city.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onServiceCreated(ServiceCreatedEvent event) {
    if (event != null) {
      EventBusHelper.post(currentLocation);
    }
  }

  @Override
  protected void taskOnPostExecute() {
    super.taskOnPostExecute();
    // After the config task finishes, the billing screen opens when allowShowIap permits, with
    // both events logged first.
    if (allowShowIap()) {
      logEventUpgradeToPremium();
      logEventShowInApBilling();
      startActivity(new Intent(this, InAppBillingActivity.class));
    }
  }
}
