/*
 * Draws markers for a transit route line on a Baidu map and moves the camera to fit the whole line
 * or one step. Each step's entrance gets a marker whose zIndex equals the step index, and the last
 * step's exit gets one more whose zIndex equals the step count. onMarkerClick reads that zIndex
 * back to choose the step to zoom to. Added markers are remembered so they can be removed before a
 * redraw and so clicks on other markers are passed on. Until setData receives a line, the draw and
 * zoom methods return without doing anything.
 */
package com.unicom.smartlife.ui.search.route;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.unicom.smartlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 换乘方案的地图标注：每一步的起点一个标注（zIndex为步骤序号），最后一步的终点一个标注；
 * 可缩放到整个方案或其中一步，点击某一步的标注即缩放到该步
 */
public class TransitRouteOverlay implements BaiduMap.OnMarkerClickListener {

	private final BaiduMap map;
	private TransitRouteLine line;
	/**
	 * Only the overlays this class added; used both for removal and for deciding whether a click
	 * belongs here.
	 */
	private final List<Overlay> markers = new ArrayList<Overlay>();

	public TransitRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(TransitRouteLine line) {
		this.line = line;
	}

	public void addToMap() {
		// Old markers are removed first so repeated calls do not stack markers.
		removeFromMap();
		if (line == null) {
			return;
		}
		List<TransitRouteLine.TransitStep> steps = line.getAllStep();
		for (int i = 0; i < steps.size(); i++) {
			markers.add(map.addOverlay(new MarkerOptions().position(steps.get(i).getEntrance().getLocation())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.paopao)).zIndex(i)));
		}
		if (!steps.isEmpty()) {
			// The destination marker's zIndex of steps.size() is one past the last step index;
			// onMarkerClick clamps it.
			markers.add(map.addOverlay(new MarkerOptions().position(steps.get(steps.size() - 1).getExit().getLocation())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.dibiao)).zIndex(steps.size())));
		}
	}

	public void removeFromMap() {
		for (Overlay marker : markers) {
			marker.remove();
		}
		markers.clear();
	}

	/** 缩放到整个方案 */
	public void zoomToSpan() {
		if (line == null || line.getAllStep().isEmpty()) {
			return;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		// Both ends of every step count, so the view covers the full route.
		for (TransitRouteLine.TransitStep step : line.getAllStep()) {
			points.add(step.getEntrance().getLocation());
			points.add(step.getExit().getLocation());
		}
		zoomTo(points);
	}

	/** 缩放到第step步 */
	public void zoomToSpan(int step) {
		if (line == null || step < 0 || step >= line.getAllStep().size()) {
			return;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(line.getAllStep().get(step).getEntrance().getLocation());
		points.add(line.getAllStep().get(step).getExit().getLocation());
		zoomTo(points);
	}

	/** 以各点范围的中心为地图中心，范围越大缩放级别越小 */
	private void zoomTo(List<LatLng> points) {
		// The bounds start inverted so the first point sets both the minimum and the maximum.
		double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
		for (LatLng p : points) {
			minLat = Math.min(minLat, p.latitude);
			maxLat = Math.max(maxLat, p.latitude);
			minLon = Math.min(minLon, p.longitude);
			maxLon = Math.max(maxLon, p.longitude);
		}
		// The span is the larger of the latitude and longitude extents, in degrees.
		double span = Math.max(maxLat - minLat, maxLon - minLon);
		// Zoom is log2(360 / span), clamped to 3..18, and a span of 0 gives 18. For example, a
		// span of 0.1° gives 360/0.1 = 3600 and log2 ≈ 11.8; a span of 1.5° gives 240 and ≈ 7.9.
		float zoom = span <= 0 ? 18 : (float) Math.max(3, Math.min(18, Math.log(360 / span) / Math.log(2)));
		map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
				.target(new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2)).zoom(zoom).build()));
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves clicks on markers added elsewhere unhandled here.
		if (!markers.contains(marker)) {
			return false;
		}
		// The destination marker's zIndex equals the step count, so it is clamped to the last
		// step; with 3 steps, zIndex 3 zooms to step 2.
		zoomToSpan(Math.min(marker.getZIndex(), line.getAllStep().size() - 1));
		return true;
	}
}
