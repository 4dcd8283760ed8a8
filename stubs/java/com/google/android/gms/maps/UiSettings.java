// Stand-in for the Google Maps Android SDK's UiSettings (com.google.android.gms:play-services-maps, not served by any registry).
// The settings are kept in memory; the blank stand-in map draws no controls.
package com.google.android.gms.maps;

/**
 * Only setters exist here; the SDK's UiSettings also has getters such as isCompassEnabled.
 */
public final class UiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean compassEnabled = true;
    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
