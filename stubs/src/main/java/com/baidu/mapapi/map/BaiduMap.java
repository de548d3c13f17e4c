/*
 * Stand-in for the Baidu map SDK's map (a map renderer no registry serves). It draws nothing; it
 * keeps the overlays, the status (centre and zoom), the info window and the listeners the app
 * sets, so that what was put on the map can be seen (the location dot it accepts and drops), and
 * MapView hands taps on a marker or the info window to the listeners.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<Overlay>();
    MapStatus status = new MapStatus(new LatLng(0, 0), 12);
    int width, height;
    private final UiSettings uiSettings = new UiSettings();
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay o : overlays) {
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapType(int type) {
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    /** The view the shown info window was made from (null when none is shown). */
    public android.view.View getInfoWindowView() {
        return infoWindow == null ? null : infoWindow.content.view;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The stand-in has nothing to load: the callback comes on the main looper at once. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /** A tap at (x, y) of the view: on the info window, else on the nearest marker within 40 px. */
    boolean tap(int x, int y) {
        Projection projection = getProjection();
        if (infoWindow != null && infoWindow.listener != null) {
            android.graphics.Point p = projection.toScreenLocation(infoWindow.position);
            if (Math.abs(p.x - x) <= 40 && Math.abs(p.y + infoWindow.yOffset - y) <= 40) {
                infoWindow.listener.onInfoWindowClick();
                return true;
            }
        }
        Marker nearest = null;
        double best = 40;
        for (Marker m : getMarkers()) {
            android.graphics.Point p = projection.toScreenLocation(m.getPosition());
            double d = Math.hypot(p.x - x, p.y - y);
            if (d <= best) {
                best = d;
                nearest = m;
            }
        }
        return nearest != null && markerClickListener != null && markerClickListener.onMarkerClick(nearest);
    }
}
