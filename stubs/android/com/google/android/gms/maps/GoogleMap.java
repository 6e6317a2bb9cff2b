package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's GoogleMap (the SDK needs Play services and renders tiles, so
 * it cannot run here): keeps the markers and the camera of a MapView, gives the visible region for
 * the camera and the view's size, tells the camera-idle listener after each camera move, and the
 * marker-click and info-window-close listeners on taps (see MapView). No tiles, no my-location dot.
 */
public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    final List<Marker> markers = new ArrayList<>();
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves at once; the camera-idle listener hears of it on the main thread afterwards. */
    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
        view.post(new Runnable() {
            @Override
            public void run() {
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only stores the flag; the real GoogleMap throws SecurityException unless a location
     * permission is granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        infoWindowCloseListener = listener;
    }

    /** Kept only: the stand-in draws no my-location button to tap. */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    /**
     * A tap on the map, on a marker or (null) beside every marker: an open info window of another
     * marker closes; a tapped marker is clicked and, unless its listener takes the click, opens its
     * info window.
     */
    void tap(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            Marker closed = infoWindowMarker;
            infoWindowMarker = null;
            if (infoWindowCloseListener != null) {
                infoWindowCloseListener.onInfoWindowClose(closed);
            }
        }
        // When no listener takes the click, only the info window opens; the real GoogleMap also
        // moves the camera to centre the marker.
        if (marker != null && (markerClickListener == null || !markerClickListener.onMarkerClick(marker))) {
            infoWindowMarker = marker;
        }
    }
}
