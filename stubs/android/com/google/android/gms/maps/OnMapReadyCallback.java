package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's OnMapReadyCallback (the SDK needs Play services and cannot
 * run here): told when a MapView's map can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
