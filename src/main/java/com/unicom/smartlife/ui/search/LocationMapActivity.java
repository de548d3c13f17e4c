/*
 * Shows a shop, passed in the Intent as the "shopInfo" ShopInfoBean, on a Baidu map with a marker.
 * The map is set up only when both shop coordinates are non-empty, and it is centred on the shop
 * at zoom 19. When no own location is stored in preferences, a LocationClient is started, and each
 * usable fix shows the user's position and rezooms the map by the shop-to-user distance through
 * getDistance and getDistanceLevel. The lifecycle methods forward resume, pause and destroy to the
 * MapView and stop the client.
 */
package com.unicom.smartlife.ui.search;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.utils.ImageUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;

public class LocationMapActivity extends MyBaseActivity {
	private MapView mv_location_map;
	private ShopInfoBean shopInfo;
	private BaiduMap mBaiduMap;
	private LocationClient locationClient;
	/**
	 * Scan span in milliseconds, handed to the LocationClient options.
	 */
	private static final int UPDATE_TIME = 5000;
    private static double EARTH_RADIUS = 6378137.0;
    /**
     * Distance steps in metres for getDistanceLevel; each is multiplied by 5 before comparison,
     * and index i maps to zoom 19 - i.
     */
    private static final int[] mapLevel = {20,50,100,200,500,1000,2000,5000,10000,20000,25000,50000,100000,200000,500000,1000000,2000000};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_map);
		shopInfo = (ShopInfoBean) getIntent().getSerializableExtra("shopInfo");
		initTitle();
		setTitleMid("商铺位置");
		initData();
		initView();
	}

	private void initData() {

	}

	private void initView() {
		mv_location_map = (MapView) findViewById(R.id.mv_location_map);
		// Without both coordinates initMap never runs, so mBaiduMap stays unset and no location
		// request is made.
		if(!StringUtil.isNullOrEmpty(shopInfo.getShopX())&&!StringUtil.isNullOrEmpty(shopInfo.getShopY())){
			initMap();
		}
	}

	private void initMap() {
		Logger.e("LocationMapActivity", shopInfo.getShopX()+"~~"+shopInfo.getShopY());
		mBaiduMap = mv_location_map.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mBaiduMap.setMyLocationEnabled(true);
		// ShopY is read as latitude and ShopX as longitude.
		LatLng point = new LatLng(Double.parseDouble(shopInfo.getShopY()), Double.parseDouble(shopInfo.getShopX()));
		String  currentLongtitude = AppApplication.preferenceProvider.getMyLocationLon();
		String currentLatitude = AppApplication.preferenceProvider.getMyLocationLat();
		LatLng mpoint = new LatLng(point.latitude,point.longitude);
		// The saved position is only read and logged here, never drawn; a live fix is requested
		// only when one of the values is an empty string.
		if("".equals(currentLongtitude) || "".equals(currentLatitude)){
			getBaiduLocal();
		}
		Logger.e("LocationMapActivity", currentLongtitude+"~~~"+currentLatitude);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(19).target(mpoint).build()));
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromBitmap(ImageUtil.changeBitmap(BitmapFactory.decodeResource(getResources(), 
						R.drawable.iconfont_ditu), 0.4, 0.4));
		BitmapDescriptorFactory.fromResource(R.drawable.dibiao);
		// 构建MarkerOption，用于在地图上添加Marker
		ArrayList<BitmapDescriptor> bitmaps = new ArrayList<BitmapDescriptor>();
		bitmaps.add(bitmap);
		// icons() with period(500) gives the marker a frame list and frame period; the list here
		// holds one icon, scaled to 0.4 of the drawable.
		OverlayOptions option = new MarkerOptions().position(point).icons(bitmaps).period(500);
		// 在地图上添加Marker，并显示
		mBaiduMap.addOverlay(option);
	}

	private void getBaiduLocal() {
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型为bd09ll
		option.setPriority(LocationClientOption.NetWorkFirst); // 设置网络定位优先
		option.setProdName("com.unicom.smartlife");
		option.setScanSpan(UPDATE_TIME);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Fixes that are not GPS, network or offline types are ignored, leaving the map as
				// it was.
				if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
						&& location.getLocType() != BDLocation.TypeNetWorkLocation
						&& location.getLocType() != BDLocation.TypeOffLineLocation)) {
					return;
				}
				// Direction is fixed at 100, and accuracy comes from the fix radius.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius()).direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);
				
				LatLng p1LL = new LatLng(Double.parseDouble(shopInfo.getShopY()), Double.parseDouble(shopInfo.getShopX()));
				LatLng p2LL = new LatLng(location.getLatitude(), location.getLongitude());
				double s = getDistance(p1LL, p2LL);
				// Only the zoom is set here, taken from the distance between the shop and the
				// user.
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(getDistanceLevel(s)).build()));
			}
		});
		locationClient.start();
		// 发出获取位置信息的请求
		locationClient.requestLocation();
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

	@Override
	protected void onResume() {
		super.onResume();
		mv_location_map.onResume();
	}

	@Override
	protected void onPause() {
		mv_location_map.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}
		mv_location_map.onDestroy();
		super.onDestroy();
	}

    public double getDistance(LatLng start,LatLng end)  
    {  
       // Uses the spherical law of cosines: degrees become radians, the central angle from acos is
       // multiplied by R in kilometres, and the result is returned in metres. For two equator
       // points 0.01° of longitude apart, 0.01·π/180 ≈ 0.0001745 rad × 6371 ≈ 1.112 km, giving
       // about 1112 m.
       double lat1=Math.PI/180.0*start.latitude;  
       double lat2=Math.PI/180.0*end.latitude;  
         
       double lon1=Math.PI/180.0*start.longitude;  
       double lon2=Math.PI/180.0*end.longitude;  
         
       double R=6371;   
         
       double d=Math.acos(Math.sin(lat1)*Math.sin(lat2)  
              +Math.cos(lat1)*Math.cos(lat2)*Math.cos(lon2-lon1))*R;   
         
       return d*1000;//单位是米    
    }
    /**
     * 根据所给距离 返回对应百度地图级别
     * @param distance
     * @return
     */

    private int getDistanceLevel(double distance){
    	
    	// Returns 19 - i for the first i with distance < mapLevel[i] × 5, or 3 if none is found.
    	// For example, 300 m passes 100 and 250 and stops at 500, so it returns 17. Because the
    	// table has 17 entries, i + 1 is always below 19, so the starting value is always
    	// replaced.
    	int i;
    	int k = 19;
    	// For example, 1112 m passes 100, 250, 500 and 1000 and stops at 2500 (i = 4), which gives
    	// zoom 15.
    	for( i=0;i<mapLevel.length;i++){
    		if(distance<mapLevel[i]*5){
    			if(i+1<19){
    				k = 19 - i;
    			}
    			break;
    		}
    	}
    	// i reaches the table length only when no break happened, which means the distance is at
    	// least 2000000 × 5 = 10,000,000 m.
    	if(i==mapLevel.length ){
    		k = 19 - (mapLevel.length - 1);
    	}
    	return k;
    }
}
