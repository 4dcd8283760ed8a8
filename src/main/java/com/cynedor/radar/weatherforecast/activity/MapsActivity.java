/*
 * Map screen where the user picks a city and gets it back as the activity result. onCreate
 * prepares the info-window view and requests the map asynchronously, and onMapReady configures it
 * and registers the callbacks. onMapLoaded sets mapReady and looks up the current city in the
 * background, which places a marker or just centres the camera. A long press moves or creates the
 * marker and looks up the city there. Tapping the info window returns selectedCity as "CITY" with
 * RESULT_OK. Lookups go through runInBackground, and their map updates come back through postSync.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.cynedor.radar.weatherforecast.model.City;

import unnamed.AppPreferences;
import unnamed.CityRepository;
import unnamed.DensityUtils;
import unnamed.LayoutIds;
import unnamed.LocationHelper;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class MapsActivity extends AppBaseActivity implements OnMapReadyCallback, View.OnClickListener {
    private View infoView;
    private TextView infoTitleView;
    private TextView infoSnippetView;
    private GoogleMap googleMap;
    private Marker marker;
    /**
     * Holds the last valid lookup result and is what an info-window tap returns. A failed lookup
     * leaves it unchanged.
     */
    private City selectedCity;
    /**
     * Set only in onMapLoaded and cleared in onDestroy. It gates long presses, camera moves and
     * the initial marker.
     */
    private boolean mapReady;
    private final GoogleMap.OnMapLoadedCallback mapLoadedCallback = () -> MapsActivity.this.onMapLoaded();
    private final GoogleMap.OnMapLongClickListener longClickListener = new GoogleMap.OnMapLongClickListener() {
        @Override
        public void onMapLongClick(LatLng latLng) {
            if (!mapReady) return;
            if (marker == null) {
                // On the first long press the map is cleared and one marker is added; later
                // presses only move that marker. An open info window is hidden because its text
                // belongs to the old position.
                googleMap.clear();
                marker = googleMap.addMarker(new MarkerOptions().position(latLng).draggable(false));
            } else {
                marker.setPosition(latLng);
            }
            hideMarkerInfo();
            if (marker != null) {
                lookupCityAt(latLng);
            }
        }
    };
    private final GoogleMap.OnInfoWindowClickListener infoWindowClickListener = MapsActivity.this::onInfoWindowClicked;

    private void moveCameraLater(LatLng latLng) {
        // Called from the background lookup, so the camera move is posted through postSync.
        postSync(() -> animateToLocation(latLng));
    }

    private void hideMarkerInfo() {
        if (marker != null) {
            try {
                marker.hideInfoWindow();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Both methods fill the same inflated view with the marker's title and snippet. Because
     * getInfoWindow returns a view, the map uses it as the whole window frame.
     */
    private final GoogleMap.InfoWindowAdapter infoWindowAdapter = new GoogleMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            updateInfoContents(marker);
            return infoView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            updateInfoContents(marker);
            return infoView;
        }

        private void updateInfoContents(Marker marker) {
            try {
                infoTitleView.setText(marker.getTitle());
                infoSnippetView.setText(marker.getSnippet());
            } catch (Throwable ignore) {
            }
        }
    };

    private void animateToLocation(LatLng latLng) {
        if (mapReady && googleMap != null) {
            try {
                // Zoom level 8, the same level showCityMarker uses.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                        8.0F));
            } catch (Throwable ignore) {
            }
        }
    }

    private void loadCityAt(LatLng latLng) {
        // Runs on the background thread started by lookupCityAt. A null or invalid city leaves the
        // marker text and selectedCity unchanged.
        City city = CityRepository.INSTANCE.findCity(this, latLng);
        if (city != null && city.isValid()) {
            updateMarkerTitle(city.getName(), city.getAddress());
            selectedCity = city;
        }
    }

    private void loadCurrentCity() {
        City city = CityRepository.INSTANCE.getCurrentCity(this, null,
                true, true);
        // With no valid city, the camera moves to the last known location if there is one, and no
        // marker is placed.
        boolean cityNameMissing = city == null || !city.isValid();
        if (cityNameMissing) {
            Location location = LocationHelper.getInstance().getLastLocation();
            if (location != null) {
                moveCameraLater(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        } else {
            showCityOnMap(city);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_maps);
        FragmentManager fragmentManager = getSupportFragmentManager();
        SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(ViewIds.map);
        // Without the map fragment the screen closes, and none of the map setup below runs.
        if (mapFragment == null) finish();
        else {
            infoView = View.inflate(this, LayoutIds.map_marker_layout_info, null);
            infoTitleView = infoView.findViewById(ViewIds.tv_title);
            infoSnippetView = infoView.findViewById(ViewIds.tv_snippet);
            infoView.findViewById(ViewIds.iv_close).setOnClickListener(this::onClick);
            mapFragment.getMapAsync(this);
            if (!AppPreferences.isGeoPointTipShown(this)) {
                // The flag is saved before the snackbar is shown, so the tip appears only once.
                // The empty action only serves to dismiss the indefinite snackbar.
                AppPreferences.setGeoPointTipShown(this, true);
                Snackbar.make(this, findViewById(ViewIds.map), getText(StringResourceIds.tips_geo_point), Snackbar.LENGTH_INDEFINITE)
                        .setAction(StringResourceIds.dialog_button_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing these makes late posted steps return early, because showCityMarker and
        // animateToLocation check them; updateMarkerInfo swallows its exceptions.
        mapReady = false;
        selectedCity = null;
        googleMap = null;
        marker = null;
        super.onDestroy();
    }

    private void onMapLoaded() {
        mapReady = true;
        locateCurrentPosition();
    }

    private void onInfoWindowClicked(Marker marker) {
        hideMarkerInfo();
        // If no city has been resolved yet, the tap only hides the window and the screen stays
        // open.
        if (selectedCity != null) {
            Intent intent = new Intent();
            intent.putExtra("CITY", selectedCity);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        try {
            googleMap = map;
            // Top padding of 32dp keeps the map controls and camera centre clear of the top edge.
            int padding = DensityUtils.dpToPx(this, 32.0f);
            googleMap.setPadding(0, padding, 0, 0);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            // The my-location layer is turned on only with permission. Any exception during setup
            // is swallowed, which leaves the callbacks after it unregistered.
            googleMap.setMyLocationEnabled(LocationHelper.hasLocationPermission(this));
            googleMap.setOnMapLoadedCallback(mapLoadedCallback);
            googleMap.setOnMapLongClickListener(longClickListener);
            googleMap.setOnInfoWindowClickListener(infoWindowClickListener);
            googleMap.setInfoWindowAdapter(infoWindowAdapter);
        } catch (Throwable ignored) {
        }
    }

    private void showCityMarker(City city) {
        // Returns early once a marker exists, so a marker the user placed, and the city picked
        // with it, are not replaced.
        if (!mapReady || city == null || googleMap == null || marker != null) return;
        // The city is recorded before the map calls, so it stays selected even if adding the
        // marker throws.
        selectedCity = city;
        try {
            LatLng latLng = new LatLng(city.getLatitude(), city.getLongitude());
            marker = googleMap.addMarker(new MarkerOptions().position(latLng).draggable(false)
                    .title(city.getName()).snippet(city.getAddress()));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8.0F));
        } catch (Throwable ignore) {
        }
    }

    private void updateMarkerInfo(String title, String snippet) {
        try {
            marker.setTitle(title);
            marker.setSnippet(snippet);
            marker.showInfoWindow();
            // newLatLng pans to the marker and keeps the current zoom.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        } catch (Throwable ignore) {
        }
    }

    private void lookupCityAt(final LatLng latLng) {
        runInBackground(() -> loadCityAt(latLng));
    }

    private void locateCurrentPosition() {
        runInBackground(this::loadCurrentCity);
    }

    private void showCityOnMap(City city) {
        postSync(() -> showCityMarker(city));
    }

    private void updateMarkerTitle(String title, String snippet) {
        // Called from the background lookup, so the marker change is posted back through postSync.
        if (marker != null || googleMap == null) {
            postSync(() -> updateMarkerInfo(title, snippet));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.iv_close && marker != null) {
            try {
                marker.hideInfoWindow();
            } catch (Throwable ignore) {
            }
        }
    }
}
