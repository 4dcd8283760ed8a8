// Stand-in for the Google Maps Android SDK's Marker (com.google.android.gms:play-services-maps, not served by any registry).
// Markers are made by GoogleMap.addMarker; the constructor is the stand-in's own: the map is told when the
// marker's info window is shown or hidden.
package com.google.android.gms.maps.model;

import java.util.function.BiConsumer;

/**
 * Has no remove(), tag or visibility methods, unlike the SDK's Marker.
 */
public final class Marker {
    private final BiConsumer<Marker, Boolean> infoWindowHost;
    private LatLng position;
    private String title;
    private String snippet;

    public Marker(MarkerOptions options, BiConsumer<Marker, Boolean> infoWindowHost) {
        this.infoWindowHost = infoWindowHost;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void showInfoWindow() {
        infoWindowHost.accept(this, true);
    }

    public void hideInfoWindow() {
        infoWindowHost.accept(this, false);
    }
}
