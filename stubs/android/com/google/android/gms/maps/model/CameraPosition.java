package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's CameraPosition (the SDK needs Play services and cannot run
 * here): the point the camera looks at and its zoom level (the world is 256 * 2^zoom dp wide).
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * No tilt or bearing, which the SDK's camera position also holds.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
