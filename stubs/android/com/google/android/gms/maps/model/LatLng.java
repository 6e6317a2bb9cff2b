package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's LatLng (the Maps SDK cannot run here): a point of latitude and
 * longitude in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Kept as given and compared by identity; the SDK's LatLng clamps latitude, wraps longitude
     * and compares by value.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
