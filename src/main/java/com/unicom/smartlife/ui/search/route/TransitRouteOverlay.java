package com.unicom.smartlife.ui.search.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay implements BaiduMap.OnMarkerClickListener {
	public TransitRouteOverlay(BaiduMap map) {
	}
	public void setData(TransitRouteLine line) {
	}
	public void addToMap() {
	}
	public void removeFromMap() {
	}
	public void zoomToSpan() {
	}
	public void zoomToSpan(int step) {
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
