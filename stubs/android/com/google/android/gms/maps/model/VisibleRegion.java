package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's VisibleRegion (the SDK needs Play services and cannot run
 * here): the part of the world that the map shows.
 */
public final class VisibleRegion {

    /**
     * Only the bounds; the SDK's VisibleRegion also gives four corner points.
     */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
