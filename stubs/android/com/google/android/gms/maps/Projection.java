package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for the Google Maps SDK's Projection (the SDK needs Play services and cannot run here):
 * Web Mercator between points and the map view's pixels, for a camera and a view size; the world
 * is 256 * 2^zoom dp wide.
 */
public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = 256 * Math.pow(2, camera.zoom) * density;
    }

    private double worldX(LatLng point) {
        return (point.longitude / 360 + 0.5) * worldSize;
    }

    private double worldY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    /**
     * The camera has no bearing or tilt, so this is a flat north-up Mercator mapping; the SDK's
     * projection also turns and tilts with the camera.
     */
    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(worldX(point) - worldX(camera.target) + width / 2.0),
                (int) Math.round(worldY(point) - worldY(camera.target) + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target) + point.x - width / 2.0;
        double y = worldY(camera.target) + point.y - height / 2.0;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y / worldSize) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, (x / worldSize - 0.5) * 360);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)),
                fromScreenLocation(new Point(width, 0))));
    }
}
