package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for the Google Maps SDK's MapsInitializer (the SDK needs Play services and cannot run
 * here): the stand-in map needs no set-up, so it always reports success (ConnectionResult.SUCCESS).
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
