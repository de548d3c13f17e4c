/* Stand-in for the Baidu search SDK (a search server no registry serves): one place found. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public enum POITYPE {
        POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE
    }

    public String uid;
    public String name;
    public String city;
    public POITYPE type;
    public LatLng location;
}
