/* Stand-in for the Baidu map SDK (a map renderer no registry serves): a thing put on the map. */
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
