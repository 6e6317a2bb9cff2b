package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's Marker (the SDK needs Play services and cannot run here): a
 * marker that a map keeps until it is cleared.
 */
public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** The image resource the map draws this marker with (0 for none). */
    public int getIconResourceId() {
        // With no icon, the marker is neither drawn nor tappable here; the SDK draws its default
        // pin.
        return icon == null ? 0 : icon.resourceId;
    }
}
