/*
 * Shows nearby merchants on a Baidu map. Setup starts continuous location tracking and, if a
 * stored longitude and latitude both exist, requests the merchant list for that position. The
 * request callback parses the reply into data and posts REFRESH or ERROR to the handler. On
 * REFRESH, handleMsg draws one marker per merchant and installs the marker click handler. Each
 * marker's zIndex holds its index in data, which the click handlers use to look up the shop and
 * open SellerActivity, while the location listener keeps the my-location dot current and writes
 * every fix back to preferences.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class MerchatsMap extends MyBaseActivity {
	private MapView mMapView = null;
	private InfoWindow mInfoWindow;
	private BaiduMap mBaiduMap;
	// UI相关
	private InfoWindow.OnInfoWindowClickListener listener = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	private LocationClient mLocClient;
	/**
	 * Cleared by the first accepted fix, so only that fix animates the map to the user; later
	 * fixes just move the location dot.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	private static final String TAG = "MerchatsMap";
	private String longtitude;
	private String latitude;
	/**
	 * Filled by initData's success callback and read by marker drawing and both click handlers
	 * through the marker zIndex, so its order must match the markers currently on the map.
	 */
	private ArrayList<SearchResultBean> data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK must be initialised before setContentView inflates the layout that
		// contains the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.merchatsmap);
		initTitle();
		initBDMapView();
	}

	public void initBDMapView() {
		setTitleMid("商家地图");
		mMapView = (MapView) findViewById(R.id.mapview);
		mBaiduMap = mMapView.getMap();
		// 设置地图缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17);
		mBaiduMap.setMapStatus(msu);

		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a fix every 1000 ms, so onReceiveLocation keeps running for as long as the
		// client is started.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// The query uses the position the app's start-up fix stored, not this session's first fix.
		longtitude = AppApplication.preferenceProvider.getMyLocationLon();
		latitude = AppApplication.preferenceProvider.getMyLocationLat();
		Logger.i(TAG, "==longtitude==================" + longtitude);
		Logger.i(TAG, "==latitude==================" + latitude);
		// Without both stored values no merchant request is made and the map shows only the user's
		// location.
		if (!StringUtil.isNullOrEmpty(longtitude)
				&& !StringUtil.isNullOrEmpty(latitude)) {
			initData();
		}
	}

	/**
	 * 定位监听，响应定位事件
	 * 
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null
					|| (location.getLocType() != BDLocation.TypeGpsLocation
					&& location.getLocType() != BDLocation.TypeNetWorkLocation
					&& location.getLocType() != BDLocation.TypeOffLineLocation))
				return;
			// The accuracy radius comes from the fix, but the direction is fixed at 100 degrees
			// rather than read from it.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
			// 不同地点存储不同的经纬度
			AppApplication.preferenceProvider.setLongtitude(String
					.valueOf(location.getLongitude()));
			AppApplication.preferenceProvider.setLatitude(String
					.valueOf(location.getLatitude()));
			Logger.i(TAG, "==Latitude==================" + location.getLatitude());
			Logger.i(TAG, "==longtitude================" + location.getLongitude());
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时销毁定位
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
	}

	public void initalMarker() {
		// Clearing first removes markers from any earlier load, so zIndex values stay aligned with
		// the current data.
		mBaiduMap.clear();
		BitmapDescriptor bitmap = null;
		for (int i = 0; i < data.size(); i++) {
			String temp = data.get(i).getLatlng();
			Logger.e(TAG,
					"========================data" + data.get(i).getLatlng());
			// The value must be two numbers separated by a space, or the split or parse throws.
			// The first number is used as longitude and the second as latitude, because LatLng
			// takes latitude first: for "116.40 39.91", lat=116.40 and lng=39.91, giving
			// LatLng(39.91, 116.40).
			String[] temp1 = temp.split(" ");
			double lat = Double.valueOf(temp1[0]);
			double lng = Double.valueOf(temp1[1]);
			Logger.e(TAG, "=================lat" + lat);
			Logger.e(TAG, "================lng" + lng);
			LatLng point = new LatLng(lng, lat);
			bitmap = BitmapDescriptorFactory.fromResource(R.drawable.paopao);
			// zIndex 保存商家在 data 中的下标，点击时据此取数据
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(i);
			mBaiduMap.addOverlay(option);
		}
	}

	public void initMarkerEvent() {
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			View contentView;
			TextView  tv_title, tv_merchats;

			@Override
			public boolean onMarkerClick(final Marker marker) {
				// The view is inflated again on every click, so each info window shows only the
				// clicked marker's shop.
				contentView = LayoutInflater.from(MerchatsMap.this).inflate(
						R.layout.item_mapview, null);
				tv_title = (TextView) contentView
						.findViewById(R.id.tv_title);
				tv_merchats = (TextView) contentView
						.findViewById(R.id.tv_merchant);
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					@Override
					public void onInfoWindowClick() {
					    Intent intent = new Intent(MerchatsMap.this, SellerActivity.class);
						// getZIndex returns the index assigned in initalMarker; the whole bean is
						// passed as a Serializable, with the shop name as a separate extra.
						intent.putExtra("bean", (Serializable) data.get(marker.getZIndex()));
						intent.putExtra("merchats", data.get(marker.getZIndex()).getShopName());
						Logger.e(TAG,
								"================getShopName"
										+ data.get(marker.getZIndex())
												.getShopName());
						startActivity(intent);
						mBaiduMap.hideInfoWindow();
					}
				};
				tv_title
						.setText(data.get(marker.getZIndex()).getShopName());
				tv_merchats.setText(data.get(marker.getZIndex())
						.getShopAddress());
				LatLng ll = marker.getPosition();
				Point p = mBaiduMap.getProjection().toScreenLocation(ll);
				// The anchor is moved 47 screen pixels above the marker and converted back to a
				// map position. The window also gets a -47 y offset, so it sits above the marker
				// icon.
				p.y -= 47;
				LatLng llInfo = mBaiduMap.getProjection()
						.fromScreenLocation(p);
				mInfoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(contentView), llInfo,
						-47, listener);
				mBaiduMap.showInfoWindow(mInfoWindow);
				// Returning true marks the marker click as handled.
				return true;
			}
		});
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
		// SHOWPROGRESS and HIDEPROGRESS have no case in this switch.
		switch (msg.what) {
		case Common.REFRESH:// 商家数据加载成功
			// A missing or empty list draws nothing, leaving the map as it was.
			if (data != null&&data.size()>0) {
				initalMarker();
				initMarkerEvent();
			}

			return;
		case Common.ERROR:// 查询出错
			showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
			return;
		}
	}

	public void initData() {
		// Called only from initBDMapView in this class; results reach the UI only through handler
		// messages.
		AppApplication.dataProvider.getMerchatsInfo(longtitude, latitude, new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object t) {
						Logger.e(TAG, "========================result" + t.toString());
						Message msg = handler.obtainMessage();
						try {
							// The progress indicator is hidden before parsing, so it also goes
							// away when parsing throws.
							handler.sendEmptyMessage(Common.HIDEPROGRESS);
							ResultBaseBean result = (ResultBaseBean) GsonUtil.getResult(t.toString());
							// "00000" is the success code. Any other code shows the server's
							// message, or the generic text if the reply did not parse.
							if (result != null && "00000".equals(result.getCode())) {// 服务器处理成功
								Type dataType = new TypeToken<List<SearchResultBean>>() {}.getType();
								// data is replaced rather than appended, so the markers reflect
								// only the latest reply.
								data = (ArrayList<SearchResultBean>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
								Logger.e(TAG,
										"========================data"
												+ data.size());
								if (data != null) {
									handler.sendEmptyMessage(Common.REFRESH);
								} else {
									msg.what = Common.ERROR;
									msg.obj = "查询失败";
									handler.sendMessage(msg);
								}
							} else {
								msg.what = Common.ERROR;
								msg.obj = (result == null ? "查询失败" : result
										.getMsg());
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							// Any parse or cast exception is reported with the generic failure
							// text.
							e.printStackTrace();
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						Logger.e(TAG, "" + t.toString());
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						// strMsg may be null, in which case handleMsg falls back to the generic
						// failure text.
						msg.obj = strMsg;
						handler.sendMessage(msg);
					}
				});
	}

}
