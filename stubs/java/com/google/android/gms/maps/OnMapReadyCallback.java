// Stand-in for the Google Maps Android SDK's OnMapReadyCallback (com.google.android.gms:play-services-maps, not served by any registry).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
