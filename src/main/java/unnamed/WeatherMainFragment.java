/*
 * Shows one city's weather as a list of cards, whose types and visibility come from a stored
 * layout string, with ad rows placed between them. loadWeatherData gathers forecasts and cached
 * map and air data on a background thread. populateItems then rebuilds the adapter on the main
 * thread and starts per-card refreshes that patch single rows by position. For the
 * current-location city, locationListener resolves a position to a city, stores it and reloads.
 * The fields locationCity, loadPending and refreshedOnce are shared across these steps, and
 * onViewCreated must create the adapter and read the city before the first load.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.WrapLinearLayoutManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.cynedor.radar.weatherforecast.activity.IndicesActivity;
import com.cynedor.radar.weatherforecast.activity.MapsHurricaneActivity;
import com.cynedor.radar.weatherforecast.activity.RadarMapActivity;
import com.cynedor.radar.weatherforecast.appwidget.BaseAppWidget;
import com.cynedor.radar.weatherforecast.model.AirQuality;
import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;
import com.cynedor.radar.weatherforecast.services.WeatherService;
import com.cynedor.radar.weatherforecast.ui.item.AirQualityItemView;
import com.cynedor.radar.weatherforecast.ui.item.CurrentWeatherItemView;
import com.cynedor.radar.weatherforecast.ui.item.HealthActivitiesItemView;
import com.cynedor.radar.weatherforecast.ui.item.HurricaneItemView;
import com.cynedor.radar.weatherforecast.ui.item.PrecipitationItemView;
import com.cynedor.radar.weatherforecast.ui.item.PremiumView;
import com.cynedor.radar.weatherforecast.ui.item.RadarItemView;
import com.cynedor.radar.weatherforecast.ui.item.SunRiseItemView;
import com.cynedor.radar.weatherforecast.ui.item.VisibilityUVItemView;
import com.cynedor.radar.weatherforecast.ui.item.WeatherItemView;
import com.cynedor.radar.weatherforecast.ui.item.WindPressureItemView;
import com.cynedor.radar.weatherforecast.viewmodel.ActionViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class WeatherMainFragment extends BaseFragment
        implements WeatherItemView.OnWeatherItemClickListener,
        RefreshListener {
    /**
     * Created in onViewCreated and null before it, so the helpers below check it, and
     * getItemPosition turns its absence into -2.
     */
    private WeatherAdapter adapter;

    /**
     * Ad rows are single instances kept for the fragment's life and added again on each rebuild,
     * at fixed list sizes chosen in populateItems.
     */
    private final NativeAdItem nativeAdItem = new NativeAdItem();
    private final RemoveAdsItem removeAdsItem = new RemoveAdsItem();
    private final RemoveAdsItem removeAdsItemTwo = new RemoveAdsItem();
    private final RemoveAdsItem removeAdsItemThree = new RemoveAdsItem();
    private final RemoveAdsItem removeAdsItemFour = new RemoveAdsItem();
    private final RemoveAdsItem removeAdsItemFive = new RemoveAdsItem();
    private final RemoveAdsItem removeAdsItemSix = new RemoveAdsItem();

    private WeatherMainBinding binding;
    /**
     * Package-visible so the ad listeners can pass it as the LOCATION_CITY extra. It is set from
     * the arguments in onViewCreated and replaced by handleCity when a position resolves to a
     * city.
     */
    LocationCity locationCity;
    private OnMainFragmentListener listener;
    private final LocationHelper.Callback locationListener = new LocationHelper.Callback() {
        // A valid city becomes the current-location city, is written to the shared cache and
        // triggers a full reload. No city, or an invalid one, only ends the loading state.
        private void handleCity(City city) {
            if (city != null && city.isValid()) {
                locationCity = LocationCity.fromCity(city, true);

                final LocationCityCache cache = LocationCityCache.INSTANCE;
                cache.setCurrent(locationCity);
                cache.save(hostContext);

                reloadWeather(true, true);
            } else {
                finishLoading(false, true);
            }
        }

        // A null location is passed on as a null LatLng, leaving findCity to decide the result.
        // The lookup runs here, off the main thread, and only handleCity goes back to it.
        private void handleLocation(Location location) {
            final LatLng latLng = location != null
                    ? new LatLng(location.getLatitude(), location.getLongitude())
                    : null;
            final City city = CityRepository.INSTANCE.findCity(hostContext, latLng);

            runOnMainThread(() -> handleCity(city));
        }

        @Override
        public void onLocationFailed(String error) {
            // Ends loading with neither success nor a jump to the top, so finishLoading writes no
            // refresh time.
            finishLoading(false, false);
        }

        @Override
        public void onLocationChanged(Location location) {
            // handle on background thread. A fix that comes once the page has left its host is
            // dropped: handleLocation reads the host's context.
            if (!isNotAttached()) {
                runInBackground(() -> handleLocation(location));
            }
        }
    };
    /**
     * Taken from the host's ViewModelProvider, so the state it carries is shared with the host and
     * not held by this fragment alone.
     */
    private ActionViewModel actionViewModel;
    /**
     * Read from CityPrefs when the view is created. While it is set, the first finished load
     * leaves the refresh indicator and the saved refresh time alone, and populateItems then clears
     * it and starts a fresh reload.
     */
    private boolean loadPending;
    /**
     * Set by populateItems when it clears loadPending, so the next finishLoading updates the
     * refresh indicator once and then resets it.
     */
    private boolean refreshedOnce;

    private void bindAirQuality(AirQualityItemView view, AirQuality quality) {
        // The fetch may end after the host has gone, so the result is dropped in that case, and
        // errors thrown by the card are swallowed.
        if (ActivityUtils.isAlive(hostContext)) {
            try {
                view.setQuality(quality);
            } catch (Throwable ignored) {

            }
        }
    }

    private void loadAirQualityData(AirQualityItemView view) {
        final String locationKey = locationCity != null
                ? locationCity.getKey()
                : null;
        final AirQualityRepository repository = AirQualityRepository.INSTANCE;
        // Passes true then false, the reverse of loadWeatherData's cached-only call, so this asks
        // for a fresh value. The key is null when no city is set.
        final AirQuality quality = repository.getAirQuality(hostContext, locationKey, true, false);

        // Posted to the card's own view queue, so the card is touched on its UI thread after the
        // background fetch.
        view.post(() -> bindAirQuality(view, quality));
    }

    private void reloadAirQuality(AirQualityItemView view) {
        // Reached from the card's refresh child. It updates the card view directly, not through
        // its adapter position.
        runInBackground(() -> loadAirQualityData(view));
    }

    private void finishLoading(boolean loadSucceeded, boolean gotoTop) {
        // Runs after every load attempt, successful or not, so the header and list reappear and
        // the progress view hides even when nothing loaded.
        bindCityHeader(locationCity);

        // hide the progress
        setVisibilitySafely(binding.progress, View.GONE);
        setVisibilitySafely(binding.weatherList.refreshLayout, View.VISIBLE);

        // The refresh time is saved and shown only for a known city after a successful load that
        // asked to go to the top, and never while a pending refresh is still outstanding.
        if (locationCity != null && !loadPending && loadSucceeded && gotoTop) {
            CityPrefs.markRefreshed(hostContext, locationCity.getKey());

            updateTimeLabel(locationCity.getKey());
        }

        // While a pending refresh has not been reloaded yet, the indicator is left as it is for
        // the follow-up load from populateItems. Any other call sets it from the result and clears
        // refreshedOnce.
        if (loadPending && !refreshedOnce) {
            // skip this refresh!
        } else {
            refreshedOnce = false;

            if (binding != null) {
                try {
                    binding.weatherList.refreshLayout.setRefreshing(loadSucceeded);
                } catch (Throwable ignored) {

                }
            }
        }

        // The host hears of every finished load, whatever the result.
        if (listener != null) {
            try {
                listener.onMainFragmentEvent();
            } catch (Throwable ignored) {

            }
        }
    }

    private int getItemPosition(int viewType) {
        // -2 means there is no adapter. Any other value is whatever the adapter's search by view
        // type returns.
        return adapter != null ? adapter.findPositionByType(viewType) : -2;
    }

    private ListItem getRecyclerItem(int position) {
        return adapter != null ? (ListItem) adapter.getItem(position) : null;
    }

    /**
     * Both positions are captured before the background fetch. The row found at currentPosition is
     * the one updated later, and defaultPosition is used only to insert a card when that row is
     * absent.
     */
    private void loadAirQualityItem(int currentPosition, int defaultPosition) {
        final String locationKey = locationCity != null
                ? locationCity.getKey()
                : null;
        final AirQualityRepository repository = AirQualityRepository.INSTANCE;
        final AirQuality qualityData = repository.getAirQuality(hostContext, locationKey, true, false);

        runOnMainThread(() -> updateAirQualityItem(currentPosition, qualityData, defaultPosition));
    }

    private void loadRadarItem(int currentPosition, int defaultPosition) {
        // With no city, the radar source is asked for the point 0,0.
        final double lat = locationCity != null ? locationCity.getLatitude() : 0.0;
        final double lng = locationCity != null ? locationCity.getLongitude() : 0.0;
        final RadarSourceRepository repository = RadarSourceRepository.INSTANCE;
        final MapSource mapSource = repository.getRadarSource(hostContext, true, false, lat, lng);

        runOnMainThread(() -> updateRadarItem(currentPosition, mapSource, lat, lng, defaultPosition));
    }

    /**
     * The wind map is keyed by the location key, as air quality is.
     */
    private void loadWindMapItem(int currentPosition, int defaultPosition) {
        final String locationKey = locationCity != null
                ? locationCity.getKey()
                : null;
        final WindMapRepository repository = WindMapRepository.INSTANCE;
        // Raw Map type, whose contents are passed on unchanged to the wind-map card.
        final Map windMap = repository.getWindMap(hostContext, locationKey, true, false);

        runOnMainThread(() -> updateWindMapItem(currentPosition, windMap, defaultPosition));
    }

    /**
     * The hurricane card takes the active storm nearest to the city, with the city's position for
     * the distance; with none active it shows no storm.
     */
    private void loadHurricaneItem(int currentPosition, boolean forceRefresh) {
        final double lat = locationCity != null ? locationCity.getLatitude() : 0.0;
        final double lng = locationCity != null ? locationCity.getLongitude() : 0.0;
        final ArrayList<Hurricane> hurricanes = HurricaneRepository.INSTANCE.getHurricanes(hostContext, forceRefresh, false);

        // Keeps the active storm with a location at the smallest distance. Example: active storms
        // at distances 120 and 80, plus an inactive one at 10, give the storm at 80.
        Hurricane nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        if (hurricanes != null) {
            for (Hurricane hurricane : hurricanes) {
                final HurricaneLocation location = hurricane.getLocation();
                if (hurricane.isActive() && location != null) {
                    final double distance = GeoUtils.distance(lat, lng, location.getLatitude(), location.getLongitude());
                    // Strictly less, so on equal distances the earlier storm in the list wins.
                    if (distance < nearestDistance) {
                        nearest = hurricane;
                        nearestDistance = distance;
                    }
                }
            }
        }
        // Null when the list is null or empty, or holds no active storm with a location.
        final StormSummary storm = nearest;

        runOnMainThread(() -> updateHurricaneItem(currentPosition, storm, lat, lng));
    }

    private void refreshRadarItem(int defaultPosition) {
        // 9 is the radar card's view type, as in populateItems.
        final int currentPosition = getItemPosition(9);
        // Only the -2 no-adapter case is skipped, so other negative results still go to the
        // background load.
        if (currentPosition == -2) {

        } else {
            runInBackground(() -> loadRadarItem(currentPosition, defaultPosition));
        }
    }

    private void refreshAirQualityItem(int defaultPosition) {
        // 6 is the air-quality view type, and as with radar only -2 stops the load.
        final int currentPosition = getItemPosition(6);
        if (currentPosition == -2) {

        } else {
            runInBackground(() -> loadAirQualityItem(currentPosition, defaultPosition));
        }
    }

    private void refreshHurricaneItem(boolean forceRefresh) {
        // 10 is the hurricane view type. Unlike the other refreshes, any negative position skips
        // the work, since this card has no insert fallback.
        final int currentPosition = getItemPosition(10);
        if (currentPosition > -1) {
            runInBackground(() -> loadHurricaneItem(currentPosition, forceRefresh));
        }
    }

    private void refreshWindMapItem(int defaultPosition) {
        // 11 is the wind-map view type.
        final int currentPosition = getItemPosition(11);
        if (currentPosition == -2) {

        } else {
            runInBackground(() -> loadWindMapItem(currentPosition, defaultPosition));
        }
    }

    /**
     * Swaps the whole list and notifies a full change, and any adapter error is swallowed.
     */
    private void replaceItems(Collection<ListItem> items) {
        if (adapter != null) {
            try {
                adapter.clear();
                adapter.addAll(items);
                adapter.notifyDataSetChanged();
            } catch (Throwable ignored) {

            }
        }
    }

    private void insertItem(ListItem item, int position) {
        // Used only when a refresh found no row at the captured position. Negative positions and
        // an absent adapter do nothing.
        if (position > -1 && adapter != null) {
            try {
                adapter.add(position, item, true);
            } catch (Throwable ignored) {

            }
        }
    }

    private void updateAirQualityItem(int position, AirQuality qualityData, int defaultPosition) {
        // If any row sits at the position, it is notified as changed even when it is not a weather
        // item. A new card is inserted only when that row is absent and data came back.
        final ListItem listItem = getRecyclerItem(position);
        if (listItem != null) {
            if (listItem instanceof WeatherItemModel) {
                WeatherItemModel itemModel = ((WeatherItemModel) listItem);

                itemModel.setAirQuality(qualityData);
                itemModel.setLoading(false);
            }

            notifyItemChangedAt(position);
        } else if (defaultPosition > -1 && qualityData != null) {
            insertItem(WeatherItemFactory.createAirQualityItem(qualityData), defaultPosition);
        }
    }

    private void updateHurricaneItem(int position, StormSummary storm, double latitude, double longitude) {
        final ListItem listItem = getRecyclerItem(position);
        // Only a storm row is updated, and there is no insert path, so a card that has moved just
        // misses the update.
        if (listItem instanceof StormData) {
            ((StormData) listItem).setStorm(storm, latitude, longitude);

            notifyItemChangedAt(position);
        }
    }

    private void updateWindMapItem(int position, Map windMapData, int defaultPosition) {
        final ListItem listItem = getRecyclerItem(position);
        if (listItem != null) {
            if (listItem instanceof WindMapItem) {
                WindMapItem mapItem = ((WindMapItem) listItem);
                mapItem.setWindMap(windMapData);
            }

            notifyItemChangedAt(position);
        } else if (defaultPosition > -1 && windMapData != null) {
            insertItem(WeatherItemFactory.createWindMapItem(windMapData), defaultPosition);
        }
    }

    private void updateRadarItem(int position, MapSource mapSource,
                                 double latitude, double longitude, int defaultPosition) {
        final ListItem listItem = getRecyclerItem(position);
        // Same pattern as updateAirQualityItem, except the radar row also gets the coordinates
        // used for the fetch.
        if (listItem != null) {
            if (listItem instanceof RadarModel) {
                RadarModel radarModel = ((RadarModel) listItem);
                radarModel.setSource(mapSource);

                radarModel.setLatitude(latitude);
                radarModel.setLongitude(longitude);

                radarModel.setLoading(false);
            }

            notifyItemChangedAt(position);
        } else if (defaultPosition > -1 && mapSource != null) {
            insertItem(WeatherItemFactory.createRadarItem(mapSource, latitude, longitude), defaultPosition);
        }
    }

    private void bindCityHeader(LocationCity city) {
        // A null city hides both the header and the location icon.
        if (city != null) {
            boolean isCurrent = false;

            // If reading or formatting fails, isCurrent stays false and the icon is hidden, but
            // the header is still shown.
            try {
                isCurrent = city.isCurrent();

                binding.cityName.setText(city.getName());

                // The label shows the present time formatted in the city's time zone, not the time
                // the data was updated.
                final long timeMillis = System.currentTimeMillis();
                binding.updateTime.setText(WeatherTextFormatter.formatTime(hostContext, timeMillis, city.getTimeZone()));
            } catch (Throwable ignored) {

            }

            // Both permission checks must pass for image level 1, and otherwise level 0 is shown.
            final boolean permissionGranted = PermissionUtils.hasPermissions(hostContext, LocationHelper.LOCATION_PERMISSIONS)
                    && LocationHelper.hasLocationPermission(hostContext);
            final int locationIcon = permissionGranted ? 1 : 0;

            binding.locationIcon.setImageLevel(locationIcon);
            // The icon is visible only for the current-location city.
            setVisibilitySafely(binding.locationIcon, isCurrent ? View.VISIBLE : View.GONE);
            setVisibilitySafely(binding.cityHeader, View.VISIBLE);
        } else {
            setVisibilitySafely(binding.locationIcon, View.GONE);
            setVisibilitySafely(binding.cityHeader, View.GONE);
        }
    }

    private void refreshBannerAds() {
        // Reloads the ads in the refresh layout, and it is called once after a pending refresh is
        // handled.
        if (binding != null) {
            try {
                binding.weatherList.refreshLayout.reloadAds();
            } catch (Throwable ignored) {

            }
        }
    }

    private void updateTimeLabel(String cityId) {
        // Needs a view and a non-empty key, and a stored time of 0 or less leaves the previous
        // label.
        if (binding != null && !TextUtils.isEmpty(cityId)) {
            try {
                final long timeMillis = CityPrefs.getLastUpdateTime(hostContext, cityId);
                if (timeMillis > 0L) {
                    binding.weatherList.headerView.setTimeLabel(WeatherTextFormatter.formatDate(hostContext, timeMillis));
                }
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * The two flags go on to every loader in loadWeatherData. User- and location-driven loads pass
     * true, true, while the first load on view creation and ad event 2 pass false, false.
     */
    private void reloadWeather(boolean loadSourceIfAbsent, boolean allowAnalog) {
        // reload on background thread.
        runInBackground(() -> loadWeatherData(loadSourceIfAbsent, allowAnalog));
    }

    @Override
    protected void loadData(boolean refreshedRecently) {
        if (!NetworkUtils.isConnected(hostContext)) {
            showNoInternetDialog();

            finishLoading(false, true);
        } else if (refreshedRecently) {
            if (LocationHelper.hasLocationPermission(hostContext)) {
                // With permission, the location is requested and the reload follows from the
                // listener. Without it, the rationale dialog's confirm button reloads the stored
                // city.
                requestLocation(true);
            } else {
                showPermissionRationale(this::onPermissionDialogConfirm);
            }
        } else {
            reloadWeather(true, true);
        }
    }

    private void requestLocation(boolean allowLoadFromCache) {
        // Requests location whenever the flag is true, even without permission, and a false flag
        // without permission falls back to a reload. All calls here pass true.
        if (allowLoadFromCache || LocationHelper.hasLocationPermission(hostContext)) {
            LocationHelper.getInstance().requestLocation(hostContext, locationListener);
        } else {
            reloadWeather(true, true);
        }
    }

    private void handleAdEvent(Integer state) {
        // A null state counts as 0 and does nothing. State 1 redraws every row, and state 2
        // reloads the data with both flags false.
        int value = state != null ? state : 0;

        if (value == 1) {
            notifyAllItemsChanged();
        } else if (value == 2) {
            reloadWeather(false, false);
        }
    }

    private void loadWeatherData(boolean loadSourceIfAbsent, boolean allowAnalog) {
        final Context context = hostContext.getApplicationContext();
        // The three keys are the same city key, or all null when no city is set, and with no city
        // the coordinates are 0,0.
        final String cityId = locationCity != null
                ? locationCity.getKey()
                : null;
        final String locationKey = locationCity != null
                ? locationCity.getKey()
                : null;
        final String regionKey = locationCity != null
                ? locationCity.getKey()
                : null;
        final double latitude = locationCity != null
                ? locationCity.getLatitude()
                : 0.0;
        final double longitude = locationCity != null
                ? locationCity.getLongitude()
                : 0.0;

        // These loaders run one after another on this background thread. Their results are read,
        // and the list changed, only in populateItems on the main thread.
        final CurrentConditions currentConditions = CurrentWeatherLoader.INSTANCE.getCurrentConditions(
                context,
                cityId,
                loadSourceIfAbsent,
                allowAnalog);

        final ArrayList<DailyForecast> dailyForecasts = DailyForecastLoader.INSTANCE.loadDailyForecasts(
                context,
                cityId,
                loadSourceIfAbsent,
                allowAnalog);

        final ArrayList<HourlyForecast> hourlyForecasts = HourlyForecastLoader.INSTANCE.loadHourlyForecasts(
                context,
                cityId,
                loadSourceIfAbsent,
                allowAnalog);

        final ArrayList<IndexEntry> indices = IndicesLoader.INSTANCE.loadIndices(context, cityId, loadSourceIfAbsent, allowAnalog);
        final String weatherAlertsSummary = AlertsRepository.INSTANCE.getAlertsSummary(context, regionKey, loadSourceIfAbsent, allowAnalog);
        final DailyForecast dailyDay = WeatherItemFactory.buildDailyForecast(dailyForecasts);

        // cached values only; fresh ones are loaded per item afterwards
        final AirQualityRepository airQualityRepository = AirQualityRepository.INSTANCE;
        final AirQuality qualityData = airQualityRepository.getAirQuality(context, locationKey, false, true);

        final RadarSourceRepository radarSourceRepository = RadarSourceRepository.INSTANCE;
        final MapSource radarSource = radarSourceRepository.getRadarSource(context, false, true, latitude, longitude);

        final WindMapRepository windMapRepository = WindMapRepository.INSTANCE;
        final Map windMapData = windMapRepository.getWindMap(context, cityId, false, true);

        // The list is rebuilt only when current conditions exist and both forecast lists are
        // non-empty. Alerts, indices and map data may be absent.
        final boolean isLoaded = currentConditions != null
                && CollectionUtils.isNotEmpty(dailyForecasts)
                && CollectionUtils.isNotEmpty(hourlyForecasts);
        // Chooses between the two ad placements in populateItems, and defaults to true.
        final boolean isEnabled = isFlagEnabled("TOP_NATIVE_AD", true);

        runOnMainThread(() -> populateItems(isLoaded, currentConditions, cityId,
                indices, context, dailyDay, weatherAlertsSummary,
                hourlyForecasts, dailyForecasts, qualityData,
                radarSource, latitude, longitude, windMapData,
                isEnabled, loadSourceIfAbsent));
    }

    /**
     * Runs on the main thread with everything loadWeatherData gathered. The three positions start
     * at -1, meaning the layout has no such card, and in that case the later refreshes do not run.
     */
    private void populateItems(boolean validData, CurrentConditions currentConditions,
                               String cityId, ArrayList<IndexEntry> indices,
                               Context context, DailyForecast dailyDay,
                               String weatherAlertsSummary, ArrayList<HourlyForecast> hourlyForecasts,
                               ArrayList<DailyForecast> dailyForecasts, AirQuality qualityData,
                               MapSource radarSource, double latitude, double longitude,
                               Map windMapData, boolean isEnabled, boolean loadSourceIfAbsent) {
        int radarPosition = -1;
        int airQualityPosition = -1;
        int windMapPosition = -1;

        if (validData) {
            // Saves the current icon, title and time for the city before the list is built.
            final WeatherInfo weatherInfo = new WeatherInfo();

            weatherInfo.setIconCode(currentConditions.getIconCode());
            weatherInfo.setTitle(currentConditions.getTitle());
            weatherInfo.setTime(currentConditions.getTime());
            weatherInfo.setCityId(cityId);

            saveWeatherInfo(weatherInfo);

            // False makes the list end with a spacer row before the footer.
            final boolean enabled = hasCachedItems();
            // Only the first index entry feeds the current-conditions card, while the health card
            // gets all of them.
            final IndexEntry index = CollectionUtils.isNotEmpty(indices) ? indices.get(0) : null;

            final ArrayList<ListItem> items = new ArrayList<>();

            // entries of "type|...|order", separated by ';'
            final String order = CustomLayoutStore.getThemeKey(context);
            // Example: "1|a|1;9|b|2;6|c|0" gives a current card followed by a radar card, and the
            // air-quality entry is hidden by its order of 0. Cards follow the string's order, and
            // the order number only hides or shows them.
            final String[] parts = order.split(";");

            for (int i = 0; i < parts.length; i++) {
                final String[] subParts = parts[i].split("\\|");
                // Entries without exactly three parts are skipped. A number that fails to parse
                // becomes 0, which hides the entry or matches no card type.
                if (subParts.length != 3) {
                    continue;
                }

                final int viewType = NumberUtils.parseIntOrDefault(subParts[0], 0);
                final int viewOrder = NumberUtils.parseIntOrDefault(subParts[2], 0);

                if (viewOrder <= 0) {
                    continue;
                }

                // View types 1 to 11 map to one card each. Any other type adds nothing but still
                // reaches the ad check below.
                if (viewType == 1) {
                    final ListItem currentCondModel = WeatherItemFactory.createCurrentConditionsItem(
                            currentConditions,
                            dailyDay,
                            index,
                            weatherAlertsSummary,
                            locationCity.getTimeZone(),
                            qualityData);

                    items.add(currentCondModel);
                } else if (viewType == 2) {
                    final ListItem hourlyItemModel = WeatherItemFactory.createHourlyItem(hourlyForecasts,
                            currentConditions.getPressure());

                    items.add(hourlyItemModel);
                } else if (viewType == 3) {
                    final ListItem healthActivitiesModel = WeatherItemFactory.createHealthItem(indices,
                            currentConditions.getVisibility());

                    items.add(healthActivitiesModel);
                } else if (viewType == 4) {
                    final ListItem visibilityUvModel = WeatherItemFactory.createVisibilityUvItem(currentConditions);

                    items.add(visibilityUvModel);
                } else if (viewType == 5) {
                    final ListItem windPressureModel = WeatherItemFactory.createWindPressureItem(currentConditions);

                    items.add(windPressureModel);
                } else if (viewType == 6) {
                    final ListItem airItemModel = WeatherItemFactory.createAirQualityItem(qualityData);

                    items.add(airItemModel);

                    // Stores the layout entry index i as the fallback insert position for
                    // refreshAirQualityItem.
                    airQualityPosition = i;
                } else if (viewType == 7) {
                    final ListItem precipitationModel = WeatherItemFactory.createPrecipitationItem(currentConditions, dailyForecasts);

                    items.add(precipitationModel);
                } else if (viewType == 8) {
                    final ListItem sunRiseSetModel = WeatherItemFactory.createSunRiseItem(currentConditions, dailyForecasts);

                    items.add(sunRiseSetModel);
                } else if (viewType == 9) {
                    final ListItem radarItemModel = WeatherItemFactory.createRadarItem(radarSource, latitude, longitude);

                    items.add(radarItemModel);

                    radarPosition = i;
                } else if (viewType == 10) {
                    // The hurricane card starts empty, and refreshHurricaneItem fills it later.
                    final ListItem hurricaneModel = WeatherItemFactory.createHurricaneItem();

                    items.add(hurricaneModel);
                } else if (viewType == 11) {
                    final ListItem windMapModel = WeatherItemFactory.createWindMapItem(windMapData);

                    items.add(windMapModel);

                    windMapPosition = i;
                }

                // The size is counted after the card above is added. Example with ads on: card 1
                // makes size 1 and the native ad follows (size 2). Cards 2 and 3 reach 4 and
                // removeAdsItemTwo follows (size 5). After that, another ad row comes every two
                // cards, up to removeAdsItemSix at 16.
                final int itemCount = items.size();
                if (isEnabled) {
                    if (itemCount == 1) {
                        items.add(nativeAdItem);
                    } else if (itemCount == 4) {
                        items.add(removeAdsItemTwo);
                    } else if (itemCount == 7) {
                        items.add(removeAdsItemThree);
                    } else if (itemCount == 10) {
                        items.add(removeAdsItemFour);
                    } else if (itemCount == 13) {
                        items.add(removeAdsItemFive);
                    } else if (itemCount == 16) {
                        items.add(removeAdsItemSix);
                    }
                } else if (itemCount == 1) {
                    items.add(removeAdsItem);
                } else if (itemCount == 4) {
                    items.add(removeAdsItemTwo);
                } else if (itemCount == 7) {
                    items.add(removeAdsItemThree);
                } else if (itemCount == 10) {
                    items.add(removeAdsItemFour);
                } else if (itemCount == 16) {
                    items.add(removeAdsItemFive);
                }
            }

            if (!enabled) {
                if (items.size() == 1) {
                    items.add(removeAdsItem);
                }

                items.add(WeatherItemFactory.createSpacerItem());
            }

            // The footer for the city always ends a rebuilt list.
            items.add(WeatherItemFactory.createFooterItem(cityId));

            replaceItems(items);

            // Each map or air card is refreshed when sources may be loaded or its cached value was
            // null, and only if the layout contains that card.
            if ((loadSourceIfAbsent || qualityData == null) && airQualityPosition > -1) {
                refreshAirQualityItem(airQualityPosition);
            }

            if ((loadSourceIfAbsent || radarSource == null) && radarPosition > -1) {
                refreshRadarItem(radarPosition);
            }

            if ((loadSourceIfAbsent || windMapData == null) && windMapPosition > -1) {
                refreshWindMapItem(windMapPosition);
            }

            // The hurricane card is refreshed whenever it is present, and forcing follows
            // loadSourceIfAbsent.
            refreshHurricaneItem(loadSourceIfAbsent);
        }

        if (NetworkUtils.isConnected(hostContext)) {
            // finishLoading runs before loadPending is cleared, so a pending first load saves no
            // refresh time and leaves the indicator alone. The follow-up load from
            // reloadCurrentData then finishes normally.
            finishLoading(validData, loadSourceIfAbsent);

            if (loadPending) {
                loadPending = false;
                refreshedOnce = true;

                updateTimeLabel(cityId);
                refreshBannerAds();

                runOnMainThread(this::reloadCurrentData);
            }
        } else {
            // Offline, the flags are cleared first, so finishLoading treats this as a normal
            // finish and no follow-up load is started.
            if (loadPending) {
                loadPending = false;
                refreshedOnce = true;
            }

            finishLoading(validData, loadSourceIfAbsent);
        }
    }

    private void reloadCurrentData() {
        // A current-location city refreshes through a new position, and any other city reloads its
        // stored data with both flags true.
        if (locationCity != null && locationCity.isCurrent()) {
            // request location changes!
            requestLocationRefresh();
        } else {
            reloadWeather(true, true);
        }
    }

    private boolean onRemoveAdsLongPress(View view) {
        // Logs event 1 with the press time and returns true, which consumes the long press so no
        // click follows.
        logEvent(1, System.currentTimeMillis(), null);

        return true;
    }

    private void onPermissionDialogConfirm(DialogInterface dialog, int id) {
        // Confirming the permission rationale reloads the stored city without asking for a
        // location.
        reloadWeather(true, true);
    }

    //region ********************** AD ****************************

    private synchronized boolean canShowNativeAd() {
        // With fewer than four native ads counted, an ad row may load a new ad, and otherwise it
        // can only reuse one already held.
        return getNativeAdCount() < 4;
    }

    //endregion ********************** AD ****************************

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1004, once permission is granted, reloads through a location request.
        if (hasLocationPermission()) {
            if (requestCode == 1004) {
                loadData(true);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host activity must implement OnMainFragmentListener, and any other host fails at
        // attach time with ClassCastException.
        if (context instanceof OnMainFragmentListener) {
            listener = (OnMainFragmentListener) context;
        } else {
            throw new ClassCastException(context + "must be implements OnMainFragmentListener");
        }
    }

    /**
     * The MinuteCast and alerts shortcuts open their screens as the current card does; the other
     * header views go to the host.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.minute_cast_button) {
            showAdThen(new MinuteCastAdListener(this));
        } else if (id == R.id.alerts_button) {
            showWeatherAlerts();
        } else if (listener != null) {
            listener.onClick(v);
        }
    }

    private void showWeatherAlerts() {
        // The flag passed on is true when checkAdLimit(0) or checkAdWindow(20, 2) holds. The
        // alerts button and the cards' alert icon both come here.
        showAdThenWithFlag(new WeatherAlertsAdListener(this), checkAdLimit(0) || checkAdWindow(20, 2));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the host so the host and its fragments share one state, while the observer
        // follows this fragment's lifecycle.
        actionViewModel = new ViewModelProvider(hostContext).get(ActionViewModel.class);
        actionViewModel.getState().observe(this, this::handleAdEvent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, since the framework adds the returned root.
        binding = WeatherMainBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared here, so callbacks that arrive later see a null binding, which refreshBannerAds
        // and updateTimeLabel check for.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A pending reload flag, consumed once. A location request is chosen when location
        // permissions are held.
        if (reloadOnResume) {
            reloadOnResume = false;
            loadData(PermissionUtils.hasPermissions(hostContext, LocationHelper.LOCATION_PERMISSIONS));
        }
    }

    @Override
    public void onItemChildClick(WeatherItemView view, View child) {
        final int childId = child.getId();

        Intent intent;

        // The four weather cards share one set of children. The unit toggle, MinuteCast and alerts
        // each have their own action, and any other child opens the now screen.
        if (view instanceof CurrentWeatherItemView
                || view instanceof VisibilityUVItemView
                || view instanceof PrecipitationItemView
                || view instanceof WindPressureItemView) {
            if (childId == R.id.tv_temperature_unit_2) {
                // Flips the stored unit, so Celsius becomes Fahrenheit and any other stored value
                // becomes Celsius.
                final TemperatureUnit celsius = WeatherTextFormatter.getTemperatureUnit(hostContext) == TemperatureUnit.CELSIUS.getValue()
                        ? TemperatureUnit.FAHRENHEIT
                        : TemperatureUnit.CELSIUS;

                // save the unit
                WeatherTextFormatter.setTemperatureUnit(hostContext, celsius.getValue());

                // When the view model exists, the change is posted to it and not redrawn here.
                // Without it, this list is redrawn directly.
                if (actionViewModel != null) {
                    actionViewModel.setState(true);
                } else {
                    notifyAllItemsChanged();
                }

                // refresh now!
                WeatherService.refreshWeather(hostContext);

                // refresh widgets!
                BaseAppWidget.refreshAll(hostContext);
            } else if (childId == R.id.tv_minute_cast) {
                showAdThen(new MinuteCastAdListener(this));
            } else if (childId == R.id.iv_weather_alerts) {
                showWeatherAlerts();
            } else {
                showAdThen(new NowWeatherAdListener(this));
            }
        } else if (view instanceof HurricaneItemView) {
            // The more link shows an ad first. The map button opens the storm map at once, with
            // the card's storm id and position.
            if (childId == R.id.hil_more) {
                showAdThen(new HurricaneAdListener(this));
            } else if (childId == R.id.hl_btn_more) {
                HurricaneItemView itemView = (HurricaneItemView) view;

                intent = (new Intent(hostContext, MapsHurricaneActivity.class))
                        .putExtra("GEO_POINT", itemView.getStormId())
                        .putExtra("LAT_LNG", itemView.getXyLatLng());
                startActivity(intent);
            }
        } else if (view instanceof AirQualityItemView) {
            if (childId == R.id.hil_more) {
                showAdThen(new DailyAdListener(this));
            } else if (childId == R.id.aqi_refresh) {
                reloadAirQuality((AirQualityItemView) view);
            }
        } else if (view instanceof SunRiseItemView) {
            showAdThen(new SunRiseAdListener(this));
        } else if (view instanceof RadarItemView) {
            // The radar and indices screens open at once, without an ad.
            intent = (new Intent(hostContext, RadarMapActivity.class))
                    .putExtra("LOCATION_CITY", locationCity);

            startActivity(intent);
        } else if (view instanceof HealthActivitiesItemView) {
            intent = (new Intent(hostContext, IndicesActivity.class))
                    .putExtra("LOCATION_CITY", locationCity);

            startActivity(intent);
        } else if (view instanceof PremiumView) {
            openPremiumPurchase();
        }
    }

    @Override
    public void onItemClick(View child, boolean showDate, long dateItem) {
        // A null child is treated as id 0 and falls through to the forecast screens.
        final int childId = child != null ? child.getId() : 0;

        if (childId == R.id.hil_more2) {
            openPremiumPurchase();
        } else {
            // showDate becomes the listener's fifteenDays flag, and together with dateItem it
            // picks the screen.
            showAdThen(new ForecastAdListener(this, showDate, dateItem));
        }
    }

    @Override
    public void onStateChanged(RefreshEvent event) {
        final RefreshState state = event.getState();
        // Only the Refreshing state acts, and other states are ignored.
        if (state == RefreshState.Refreshing) {
            if (locationCity != null && locationCity.isCurrent()) {
                // request location changes!
                requestLocationRefresh();
            } else {
                // Passes false, so with a network this reloads the stored city directly.
                loadData(false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //
        // dispatch in-app messages now!
        //
        dispatchInAppMessage();

        // The remove-ads button has both a long press that logs and a click that the host handles
        // through onClick.
        binding.removeAdsButton.setOnLongClickListener(this::onRemoveAdsLongPress);

        binding.menuButton.setOnClickListener(this);
        binding.minuteCastButton.setOnClickListener(this);
        binding.removeAdsButton.setOnClickListener(this);
        binding.hourlyButton.setOnClickListener(this);
        binding.alertsButton.setOnClickListener(this);

        //
        // init the recycler view list!
        //

        final WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(hostContext);
        final RecyclerView recyclerView = binding.weatherList.recyclerView;

        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the list that its own size does not change with the adapter contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(scrollListener);

        // The adapter must exist before the first load below, because populateItems writes into
        // it.
        adapter = new WeatherAdapter(hostContext);
        adapter.setOnItemClickListener(this);
        adapter.setHasStableIds(true);

        recyclerView.setAdapter(adapter);

        binding.weatherList.refreshLayout.setOnRefreshListener(this);

        //
        // init the city!
        //
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // The city comes only from the arguments set by newInstance.
            locationCity = bundle.getParcelable("LOCATION_CITY");
        }

        // Without a valid city nothing loads here, and the list stays empty until a location or
        // refresh event supplies one.
        final boolean hasValidCity = locationCity != null && locationCity.isValid();
        if (hasValidCity) {
            refreshedOnce = false;
            // read the current pending state
            loadPending = CityPrefs.isPendingRefresh(hostContext, locationCity.getKey());

            // Shows the saved refresh time before the first load, which then runs with both flags
            // false.
            updateTimeLabel(locationCity.getKey());
            // run as thread!
            reloadWeather(false, false);
        }
    }

    public static WeatherMainFragment newInstance(LocationCity city, boolean isCurrent) {
        final WeatherMainFragment fragment = new WeatherMainFragment();
        final Bundle bundle = new Bundle();

        // Stored under the same LOCATION_CITY key that onViewCreated reads back.
        bundle.putParcelable("LOCATION_CITY", city);
        bundle.putBoolean("CURRENT_ITEM", isCurrent);

        fragment.setArguments(bundle);

        return fragment;
    }

    //region ********************** UPDATE FCM ****************************

    private void dispatchInAppMessage() {
        if (listener != null) {
            // Hands the in-app message view to the host, and any error is swallowed.
            try {
                listener.onInAppFcmRemoteMessage(binding.inAppMessageView);
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * Interface for receiving events from the {@link WeatherMainFragment}.
     */
    public interface OnMainFragmentListener {
        /**
         * Receives header clicks other than MinuteCast and alerts.
         */
        void onClick(View view);

        /**
         * Called at the end of every finishLoading.
         */
        void onMainFragmentEvent();

        /**
         * Receives the in-app message view once the fragment's view is created.
         */
        void onInAppFcmRemoteMessage(View inAppView);
    }

    //endregion ********************** UPDATE FCM ****************************

    //region ********************** UPDATE RECYCLERVIEW ****************************

    private void notifyAllItemsChanged() {
        if (adapter != null) {
            try {
                // Notifies every row as changed without replacing items, so rows rebind their
                // current data.
                final int count = adapter.getItemCount();

                adapter.notifyItemRangeChanged(0, count);
            } catch (Throwable ignored) {

            }
        }
    }

    private void notifyItemChangedAt(int position) {
        // Negative positions are ignored.
        if (position > -1 && adapter != null) {
            try {
                adapter.notifyItemChanged(position);
            } catch (Throwable ignored) {

            }
        }
    }

    //endregion ********************** UPDATE RECYCLERVIEW ****************************

    //region ********************** ADS ITEM ****************************

    private class NativeAdItem extends ListItem implements AdRenderer {
        /**
         * Layout ids for each ad network's large native format, with the ad label shown.
         */
        private final NativeAdAttributes adConfig = new NativeAdAttributesBuilder()
                .setUnifiedLayout(LayoutIds.custom_ap_ad_unified_large)
                .setPangleLayout(LayoutIds.custom_ad_pangle_native_large)
                .setMadLayout(LayoutIds.custom_ap_ad_mad_native_large)
                .setVungleLayout(LayoutIds.custom_ap_ad_vungle_native_large)
                .setAdLabelVisible(true);

        // constructor
        public NativeAdItem() {
            // 98 is the view type shared with RemoveAdsItem.
            super(98);
        }

        private WeatherMainFragment getOwner() {
            return WeatherMainFragment.this;
        }

        @Override
        public synchronized void render(ViewGroup parent, int itemViewType) {
            // When the fragment is not attached, the row is emptied and nothing is inflated.
            final boolean isAlive = isNotAttached();
            if (isAlive) {
                // destroy the .view!
                parent.removeAllViews();
                return;
            }

            final LayoutInflater inflater = LayoutInflater.from(hostContext);
            final AdNativeLargeBinding adBinding = AdNativeLargeBinding.inflate(inflater, parent, false);

            // Under the native-ad limit a new ad is requested and bound when it loads. Otherwise
            // an ad already held is bound at once.
            final boolean canShow = canShowNativeAd();
            if (canShow) {
                final AdAttributesUtil adUtil = new AdAttributesUtil();
                final NativeAdListener adListener = new NativeAdListener() {
                    @Override
                    public void onNAdError(AdPlatform platform, ViewGroup container,
                                           String error) {
                        super.onNAdError(platform, container, error);

                    }

                    @Override
                    public void onNAdLoaded(AdPlatform platform, ViewGroup container, Object data) {
                        // Stores the loaded ad, then binds it into the container it arrived in.
                        setNativeAd(data);

                        // bind the native ad!
                        getOwner().bindNativeAd(container, AdLayout.NATIVE_LARGE, adConfig);
                    }
                };

                final AdContainer adContainer = adBinding.adView;

                getOwner().loadNativeAd(adContainer, adUtil, adListener);
            } else {
                final ViewGroup nativeAdView = adBinding.adView.getMonetizeView();
                final boolean bound = getOwner().bindNativeAd(nativeAdView, AdLayout.NATIVE_LARGE, adConfig);
                // If no held ad can be bound, the row is left empty and the container released.
                if (!bound) {
                    // destroy the .view!
                    parent.removeAllViews();

                    adBinding.adView.release();
                    return;
                }
            }

            // irrespective of the ad layout result, show it!
            parent.removeAllViews();
            // On the load path the container is added before the ad arrives, so the row shows
            // while it loads.
            parent.addView(adBinding.getRoot());
        }
    }

    private class RemoveAdsItem extends ListItem implements AdRenderer {
        /**
         * Plain attributes with the label shown, not the large layouts of NativeAdItem.
         */
        private final NativeAdAttributes adConfig = new NativeAdAttributes().setAdLabelVisible(true);

        // constructor
        public RemoveAdsItem() {
            super(98);
        }

        private void bindRemoveAdsButton(View view) {
            // The CTA is looked up in the bound ad view, and layouts without it get no handler.
            final View removeAdsCta = view.findViewById(R.id.remove_ads_cta);
            if (removeAdsCta != null) {
                removeAdsCta.setOnClickListener(this::onRemoveAdsClick);
            }
        }

        private WeatherMainFragment getOwner() {
            return WeatherMainFragment.this;
        }

        private void onRemoveAdsClick(View view) {
            // Logs the click, then opens the purchase flow.
            getOwner().logButtonClick("btn_remove_ads");

            // open the purchase!
            openPremiumPurchase();
        }

        @Override
        public synchronized void render(ViewGroup parent, int itemViewType) {
            final boolean isAlive = isNotAttached();
            if (isAlive) {
                // destroy the .view!
                parent.removeAllViews();
                return;
            }

            final LayoutInflater inflater = LayoutInflater.from(hostContext);
            final AdContainerBinding adBinding = AdContainerBinding.inflate(inflater, parent, false);

            // Same flow as NativeAdItem.render, except that the remove-ads CTA is wired after each
            // bind.
            final boolean canShow = canShowNativeAd();
            if (canShow) {
                final AdAttributesUtil adUtil = new AdAttributesUtil();
                final NativeAdListener adListener = new NativeAdListener() {
                    @Override
                    public void onNAdLoaded(AdPlatform platform, ViewGroup container, Object data) {
                        setNativeAd(data);
                        // bind the native ad!
                        getOwner().bindNativeAd(container, AdLayout.NATIVE_LARGE, adConfig);

                        // bind the remove ads button!
                        bindRemoveAdsButton(container);
                    }
                };

                final AdContainer adContainer = adBinding.adView;

                getOwner().loadNativeAd(adContainer, adUtil, adListener);
            } else {
                final ViewGroup nativeAdView = adBinding.adView.getMonetizeView();
                final boolean bound = getOwner().bindNativeAd(nativeAdView, AdLayout.NATIVE_LARGE, adConfig);
                if (!bound) {
                    // destroy the .view!
                    parent.removeAllViews();

                    adBinding.adView.release();
                    return;
                }
                // bind the remove ads button!
                bindRemoveAdsButton(nativeAdView);
            }

            // irrespective of the ad layout result, show it!
            parent.removeAllViews();
            parent.addView(adBinding.getRoot());
        }
    }

    //endregion ********************** ADS ITEM ****************************
}
