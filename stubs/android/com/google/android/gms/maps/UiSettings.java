package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK's UiSettings (the SDK needs Play services and cannot run here):
 * keeps which map controls are switched on; the stand-in map draws none of them.
 */
public final class UiSettings {

    private boolean compassEnabled;
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
