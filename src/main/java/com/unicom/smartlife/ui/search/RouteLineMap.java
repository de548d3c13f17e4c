/*
 * Plans a public-transit route from the user's stored location to a shop whose coordinates arrive
 * as intent extras, within the selected city, using Baidu route search. The search answers
 * asynchronously in onGetTransitRouteResult, which takes the first returned line and hands it to
 * the overlay to draw markers and fit the whole route. The previous and next buttons then walk
 * that line one step at a time, zooming to the step and toasting its instruction. The map view
 * follows resume, pause and destroy, and the search object is released on destroy.
 */
package com.unicom.smartlife.ui.search;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.ui.search.route.TransitRouteOverlay;
import com.unicom.smartlife.utils.StringUtil;

/**
 * 到商家的路线：从我的位置乘公交到商家（"shopX"经度、"shopY"纬度，标题为"merchats"），
 * 在地图上标出第一个换乘方案，上一步、下一步逐步查看
 */
public class RouteLineMap extends MyBaseActivity implements OnGetRoutePlanResultListener, View.OnClickListener {

	private BaiduMap mBaiduMap;
	private TransitRouteOverlay mOverlay;
	private TransitRouteLine route;
	/**
	 * Index of the step on view; -1 means none, so the first "next" lands on step 0. It is reset
	 * for each new route.
	 */
	private int step = -1;
	private MapView mMapView;
	private RoutePlanSearch mSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routeplan);
		initTitle();
		String name = getIntent().getStringExtra("merchats");
		setTitleMid(StringUtil.isNullOrEmpty(name) ? "到这里去" : name);
		mMapView = (MapView) findViewById(R.id.routemap);
		mBaiduMap = mMapView.getMap();
		mOverlay = new TransitRouteOverlay(mBaiduMap);
		mBaiduMap.setOnMarkerClickListener(mOverlay);
		findViewById(R.id.pre).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		// Missing or non-numeric extras or stored location throw here, so no search is sent, a
		// toast is shown, and route stays null, which makes the buttons do nothing.
		try {
			// LatLng takes latitude first, so "shopY" is read as latitude and "shopX" as
			// longitude.
			LatLng shop = new LatLng(Double.parseDouble(getIntent().getStringExtra("shopY")),
					Double.parseDouble(getIntent().getStringExtra("shopX")));
			LatLng me = new LatLng(Double.parseDouble(AppApplication.preferenceProvider.getMyLocationLat()),
					Double.parseDouble(AppApplication.preferenceProvider.getMyLocationLon()));
			RoutePlanSearch search = RoutePlanSearch.newInstance();
			// Kept in a field so onDestroy can release it.
			mSearch = search;
			search.setOnGetRoutePlanResultListener(this);
			search.transitSearch(new TransitRoutePlanOption().from(PlanNode.withLocation(me)).to(PlanNode.withLocation(shop))
					.city(AppApplication.preferenceProvider.getCitySelected()));
		} catch (Exception e) {
			showCustomToast("没有有效的经纬度");
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// No result, an error code and an empty line list all end in the same toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getRouteLines().isEmpty()) {
			showCustomToast("抱歉，未找到结果");
			return;
		}
		route = result.getRouteLines().get(0);
		step = -1;
		mOverlay.setData(route);
		mOverlay.addToMap();
		mOverlay.zoomToSpan();
	}

	@Override
	public void onClick(View v) {
		if (route == null) {
			return;
		}
		int last = route.getAllStep().size() - 1;
		// Next is clamped at the last step and previous at 0. With 3 steps, four "next" taps give
		// 0, 1, 2, 2, and "pre" from -1 gives 0.
		step = v.getId() == R.id.next ? Math.min(step + 1, last) : Math.max(step - 1, 0);
		mOverlay.zoomToSpan(step);
		showCustomToast(route.getAllStep().get(step).getInstructions());
	}

	/**
	 * Only a transit search is sent, so the walking, driving and biking callbacks have nothing to
	 * do.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map is paused before the activity's own pause runs, mirroring onResume.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The search is destroyed once and the field cleared before the map view is torn down.
		if (mSearch != null) {
			mSearch.destroy();
			mSearch = null;
		}
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	@Override
	protected void onRightClick(View v) {
	}

	@Override
	protected void handleMsg(Message msg) {
	}
}
