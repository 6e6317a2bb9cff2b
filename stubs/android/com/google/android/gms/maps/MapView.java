package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's MapView (the SDK needs Play services and renders tiles, so it
 * cannot run here): a view with one GoogleMap, ready once the view has its size; it draws the
 * markers' images on its background (no tiles) and turns a tap into a tap on the marker under it.
 */
public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    private final Runnable deliverMap = new Runnable() {
        @Override
        public void run() {
            List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
        }
    };

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Empty here, as is onResume; the SDK's MapView only works once the host's lifecycle calls are
     * forwarded to it, while this view needs none of them.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (isLaidOut()) {
            post(deliverMap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!waiting.isEmpty()) {
            post(deliverMap);
        }
    }

    /** The marker's image with its bottom centre on the marker's point, or null without one. */
    private Drawable placedIcon(Marker marker, Projection projection) {
        if (marker.getIconResourceId() == 0) {
            return null;
        }
        Drawable icon = getContext().getDrawable(marker.getIconResourceId());
        Point point = projection.toScreenLocation(marker.getPosition());
        int width = icon.getIntrinsicWidth();
        icon.setBounds(point.x - width / 2, point.y - icon.getIntrinsicHeight(), point.x - width / 2 + width, point.y);
        return icon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.markers) {
            Drawable icon = placedIcon(marker, projection);
            if (icon != null) {
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger is handled, so dragging or pinching never moves the camera, unlike
        // the SDK's map, which pans and zooms on those gestures.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The topmost (last added) marker whose image, widened by the touch slop, holds the tap.
            Projection projection = map.getProjection();
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            Marker tapped = null;
            for (int i = map.markers.size() - 1; i >= 0 && tapped == null; i--) {
                Drawable icon = placedIcon(map.markers.get(i), projection);
                if (icon == null) {
                    continue;
                }
                Rect area = new Rect(icon.getBounds());
                area.inset(-slop, -slop);
                if (area.contains((int) event.getX(), (int) event.getY())) {
                    tapped = map.markers.get(i);
                }
            }
            map.tap(tapped);
        }
        return true;
    }
}
