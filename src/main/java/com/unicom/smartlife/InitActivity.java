/*
 * Splash screen that loads the city list, takes one location fix, saves the result and then opens
 * MainXuChangActivity. getCityList, called from onResume, fills data from the cached preference
 * JSON or from the server. On every path that ends it posts REFRESH, and handleMsg answers REFRESH
 * by starting the location client. onReceiveLocation saves the coordinates and, when the city is
 * found in data, the city and its area code. It then posts 123, which stops the client and starts
 * the app after a one-second wait on a worker thread.
 */
package com.unicom.smartlife;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.bean.CityBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.ui.xuchang.MainXuChangActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.tsz.afinal.http.AjaxCallBack;

public class InitActivity extends MyBaseActivity implements BDLocationListener {
	private final String TAG="InitActivity";
	private LocationClient mLocationClient;
	/**
	 * Cities in cache or server order; getAreaCodeByName scans this list, so it must be filled
	 * before a location arrives, which the REFRESH ordering guarantees.
	 */
	private ArrayList<CityBean> data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init);
		// The client is only created and configured here; it is not started until the city list is
		// ready and REFRESH is handled.
		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mLocationClient.registerLocationListener(this); // 注册监听函数
		mLocationClient.setLocOption(initLocation());
		data = new ArrayList<CityBean>(); 
	}

	@Override
	protected void onDestroy() {
		if(data != null){
			data.clear();
		}
		if(mLocationClient != null){
			mLocationClient.stop();
		}
		super.onDestroy();
	}
	
	/**
	 * 启动APP
	 */
	private void startApp() {
		new Thread(){
			public void run() {
				try {
					// The one-second pause runs on a worker thread, so the UI thread keeps drawing
					// the splash layout; startActivity and finish are then called from this worker
					// thread.
					sleep(1000);
					Intent intent = new Intent(InitActivity.this, MainXuChangActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);	
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
	
	}
	
	/**
	 * 初始化定位参数配置
	 * 
	 */
	private LocationClientOption initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果
		// 百度经纬度坐标系：bd09ll
		// 国测局经纬度坐标系：gcj02
		// 百度墨卡托坐标系：bd09
		 int span=0;
		 // With a span of 0 no periodic scanning is set up, and handleMsg stops the client after
		 // the first result in any case.
		 option.setScanSpan(span); // 设置发起定位请求的间隔, 单位毫秒
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		option.setIsNeedLocationDescribe(true); // 返回的定位结果包含地址描述
		option.setOpenGps(true); // 开启gps
		option.SetIgnoreCacheException(false); // 返回是否收集崩溃信息
		return option;
	}

	
	@Override
	protected void onLeftClick(View v) {
	}

	@Override
	protected void onRightClick(View v) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The city list is loaded on every resume, and its completion starts location through
		// message REFRESH.
		getCityList();
	}
	

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Message 123 is posted by onReceiveLocation after the fix is saved. Stopping first ends
		// further location callbacks before the next screen opens.
		case 123:
			mLocationClient.stop();
			startApp();
			break;
		case Common.REFRESH:
			// 城市列表就绪，开始定位
			mLocationClient.start();
			break;
		
		default:
			break;
		}
	}


	/**
	 * 接受定位信息
	 * @param location
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		// Coordinates are saved before the city check, so they are kept even when no address or
		// city comes back.
		String lat = String.valueOf(location.getLatitude());
		String lon = String.valueOf(location.getLongitude());
		//保存当前经纬度信息
		AppApplication.preferenceProvider.setMyLocationLat(lat);
		AppApplication.preferenceProvider.setMyLocationLon(lon);
		String city = location.getAddress().city;
		if (city != null) {
			String locationCode = getAreaCodeByName(city);
			if(StringUtil.isNullOrEmpty(AppApplication.preferenceProvider.getLocationCity())){
			}
			// City and code are written together, and only when the city matched an entry in data.
			// Otherwise the values saved earlier stay as they are.
			if(!StringUtil.isNullOrEmpty(locationCode) && !StringUtil.isNullOrEmpty(city)){
				AppApplication.preferenceProvider.setLocationCity(city);
				AppApplication.preferenceProvider.setLocationCode(locationCode);
			}
		}
		// Posted whether or not a city matched, so every location callback leads on to the main
		// screen.
		handler.sendEmptyMessage(123);
	}

	/**
	 * 判断城市名获取地区编号
	 * 
	 * @param name
	 *            根据定位获取的地区城市名称
	 * @return
	 */
	private String getAreaCodeByName(String name) {
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				// A located "许昌" matches an entry named "许昌" or "许昌市". A located "许昌市" matches
				// only "许昌市", because the suffix would give "许昌市市". The first match wins, and null
				// comes back for an empty list or no match.
				if (name.equals(data.get(i).getAreaName())
						|| (name + '市').equals(data.get(i).getAreaName())) {
					return data.get(i).getAreaNo();
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取城市列表
	 */
	private void getCityList() {
		java.lang.reflect.Type dataType = new TypeToken<ArrayList<CityBean>>() {}.getType();
		ArrayList<CityBean> cityList =GsonUtil.getGson().fromJson(AppApplication.preferenceProvider.getCityList(), dataType);
		Logger.i(TAG, "-----preferenceProvider-----"+AppApplication.preferenceProvider.getCityList());
		// A non-empty cache skips the network request and starts location at once.
		if(cityList.size()>0){
			data.addAll(cityList);
			cityList.clear();
			handler.sendEmptyMessage(Common.REFRESH);
		}else{
			AppApplication.dataProvider.getCityesList(new AjaxCallBack<Object>() {
				@Override
				public void onStart() {
					super.onStart();
				}
			
				@Override
				public void onSuccess(Object t) {
					Logger.i(TAG, "-----cityList():"+ t.toString());
					try {
						ResultBaseBean result = GsonUtil.getResult(t.toString());
						if (result != null && "00000".equals(result.getCode())) {
							java.lang.reflect.Type dataType = new TypeToken<ArrayList<CityBean>>(){}.getType();
							if(result.getData() != null){
								ArrayList<CityBean> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
								if (tempdata != null && tempdata.size() > 0) {
									Comparator<CityBean> comparator = new Comparator<CityBean>() {  
										@Override
										public int compare(CityBean lb, CityBean rb) {
											// Sorts ascending by sort value: sort 3 against 5
											// gives -2, so the city with 3 comes first.
											return lb.getSort() - rb.getSort();
										}
									};
									Collections.sort(tempdata, comparator);
									// The sorted list is cached, so the next launch takes the
									// cache branch.
									AppApplication.preferenceProvider.setCityList(GsonUtil.getJson(tempdata));
									data.addAll(tempdata);
									tempdata.clear();
								}
							}
						} else {
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = (result == null || StringUtil.isNullOrEmpty(result.getMsg()))? "获取城市信息失败":result.getMsg();
							handler.sendMessage(msg);
						}
						// REFRESH follows both the success and the error branch, so location
						// starts even with an empty list. In that case getAreaCodeByName returns
						// null and no city is saved.
						handler.sendEmptyMessage(Common.REFRESH);
					} catch (Exception e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "获取城市信息失败";
						handler.sendMessage(msg);
						handler.sendEmptyMessage(Common.REFRESH);
					}
			
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					Logger.e(TAG,""+t.toString());
					Message msg = new Message();
					msg.what = Common.ERROR;
					msg.obj = "网络异常，请检查网络";
					handler.sendMessage(msg);
					// Network failure also shows an error and still moves on to location through
					// REFRESH.
					handler.sendEmptyMessage(Common.REFRESH);
				}
			});
			
		}
	
	}
	
	
	
}
