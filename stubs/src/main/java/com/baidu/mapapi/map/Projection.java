/* Stand-in for the Baidu map SDK (a map renderer no registry serves): converts between points and
 * pixels of the map view, around the map's centre at its zoom (256 px for the world at zoom 0). */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double scale() {
        return 256 * Math.pow(2, map.status.zoom) / 360.0;
    }

    public Point toScreenLocation(LatLng point) {
        LatLng c = map.status.target;
        return new Point((int) Math.round(map.width / 2.0 + (point.longitude - c.longitude) * scale()),
                (int) Math.round(map.height / 2.0 - (point.latitude - c.latitude) * scale()));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng c = map.status.target;
        return new LatLng(c.latitude - (p.y - map.height / 2.0) / scale(),
                c.longitude + (p.x - map.width / 2.0) / scale());
    }
}
