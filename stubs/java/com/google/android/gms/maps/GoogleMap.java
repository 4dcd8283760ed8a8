// Stand-in for the Google Maps Android SDK's GoogleMap (com.google.android.gms:play-services-maps, not served by any registry).
// Keeps markers, camera, padding and UI settings in memory and calls the app's listeners: the map counts as loaded
// once its blank view is attached; a long press on the view is turned into a LatLng (Web Mercator, from the camera
// and padding); a shown info window is the adapter's view placed on the map view, and clicking it reports the marker.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final FrameLayout mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0.0, 0.0);
    private float cameraZoom = 2.0f;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean myLocationEnabled;
    private OnMapLongClickListener longClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;
    private Marker infoWindowMarker;
    private float touchX = -1f;
    private float touchY = -1f;

    GoogleMap(FrameLayout mapView) {
        this.mapView = mapView;
        mapView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
            }
            return false;
        });
        mapView.setOnLongClickListener(v -> {
            OnMapLongClickListener listener = longClickListener;
            if (listener == null) {
                return false;
            }
            // Without a recorded touch the press counts at the centre of the padded map.
            listener.onMapLongClick(touchX < 0 ? cameraTarget : fromScreen(touchX, touchY));
            return true;
        });
    }

    public void clear() {
        hideInfoWindow();
        markers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::onInfoWindowChanged);
        markers.add(marker);
        return marker;
    }

    /**
     * Moves the camera at once, with no animation; the SDK's animateCamera moves it smoothly over
     * a default duration.
     */
    public void animateCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = Math.max(2.0f, Math.min(21.0f, update.zoom));
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** As the SDK does, enabling the my-location layer without a location permission throws SecurityException. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && ContextCompat.checkSelfPermission(mapView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mapView.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    /** Called once, when the map view is attached (at once if it already is). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            // Posting runs the callback once the view is attached, whereas the SDK calls it only
            // after the map has finished rendering its tiles.
            mapView.post(callback::onMapLoaded);
        }
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private void onInfoWindowChanged(Marker marker, boolean shown) {
        if (!shown) {
            if (marker == infoWindowMarker) {
                hideInfoWindow();
            }
            return;
        }
        hideInfoWindow();
        if (!markers.contains(marker)) {
            return;
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView text = new TextView(mapView.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Replaces any click listener the adapter set on its view; the SDK draws the info window
        // as an image, so listeners on the view never run there and only a click on the whole
        // window is reported.
        view.setOnClickListener(v -> {
            OnInfoWindowClickListener listener = infoWindowClickListener;
            if (listener != null) {
                listener.onInfoWindowClick(marker);
            }
        });
        infoWindow = view;
        infoWindowMarker = marker;
        // A view from getInfoContents is added bare here, while the SDK wraps contents in its
        // default info-window frame.
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    private LatLng fromScreen(float x, float y) {
        double worldSize = 256.0 * mapView.getResources().getDisplayMetrics().density * Math.pow(2.0, cameraZoom);
        double centreX = paddingLeft + (mapView.getWidth() - paddingLeft - paddingRight) / 2.0;
        double centreY = paddingTop + (mapView.getHeight() - paddingTop - paddingBottom) / 2.0;
        double sinLat = Math.sin(Math.toRadians(cameraTarget.latitude));
        double targetX = (cameraTarget.longitude + 180.0) / 360.0 * worldSize;
        double targetY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        double pointX = targetX + (x - centreX);
        double pointY = Math.max(0.0, Math.min(worldSize, targetY + (y - centreY)));
        double longitude = pointX / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * pointY / worldSize)));
        return new LatLng(latitude, longitude);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
