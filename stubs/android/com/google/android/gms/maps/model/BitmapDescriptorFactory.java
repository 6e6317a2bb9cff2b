package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's BitmapDescriptorFactory (the SDK needs Play services and
 * cannot run here): marker images from the app's resources.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // Works before any map exists; the SDK's factory throws until the maps SDK is initialized.
        return new BitmapDescriptor(resourceId);
    }
}
