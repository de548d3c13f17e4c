/*
 * Collects a shop's details (contact phone, shop phone, name, address, remark, county, two-level
 * shop type, a photo and a map position) and sends them to the server through AddShopInfoParse.
 * onCreate builds the views, creates parsers that report to the shared handler with distinct
 * request codes, and starts periodic location updates; initData then prefills the form from an
 * intent bean according to the "from" extra and requests the city and shop-type lists. Parser
 * results return to handleMsg as Common.SUCCESS with the request code in arg1, and the *Success
 * helpers fill spinners and post follow-up messages that apply any stored selection. Taking a
 * photo first waits for a location result, which then opens the camera. Submitting validates the
 * fields and uploads the photo on a worker thread; the returned logo path then triggers the final
 * submit.
 */
package com.unicom.smartlife.ui.citylist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.bean.AddedShopInfoBean;
import com.unicom.smartlife.bean.CityBean;
import com.unicom.smartlife.bean.CountryBean;
import com.unicom.smartlife.bean.InfoBean;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.bean.ShopTypeChildBean;
import com.unicom.smartlife.bean.ShopTypeParentBean;
import com.unicom.smartlife.provider.parse.city.addshop.AddShopInfoParse;
import com.unicom.smartlife.provider.parse.city.addshop.GetInfoByTelParse;
import com.unicom.smartlife.provider.parse.city.addshop.GetShopTypeParse;
import com.unicom.smartlife.provider.parse.common.GetCityListParse;
import com.unicom.smartlife.provider.parse.common.GetCountryParse;
import com.unicom.smartlife.utils.Bimp;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.FileUtils;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.utils.UriUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * The activity itself is the click, long-click, spinner-selection and location listener, so each
 * of those callbacks branches on the id of the view that fired it.
 */
public class AddInformationActivity extends MyBaseActivity implements
		View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, BDLocationListener {

	private final String TAG = "AddInformationActivity";

	private Context context;
	/**
	 * Default screen title; onCreate replaces it with the "title" intent extra when one is given.
	 */
	private String title = "添加商家";
	/**
	 * Handler message posted once a requested location result has arrived; handleMsg answers it by
	 * opening the camera.
	 */
	private final int CUSTOM_LOCATION = 30000;

	/**
	 * File the camera writes to; it must survive until onActivityResult, which is why
	 * onSaveInstanceState keeps it, and it is cleared once the preview is shown.
	 */
	private String path;
	/**
	 * Local compressed copy of the photo, or, after showData, the server-relative logo path; an
	 * empty value means the form has no picture yet.
	 */
	private String imagePath;
	/**
	 * Coordinates kept as strings, taken from the location result at photo time or from the bean
	 * that prefilled the form.
	 */
	private String lon;
	private String lat;
	private String id;
	private String shopId;
	private String shopTel;
	private String telephone;
	private String name;
	private String address;
	private String remark;
	/**
	 * Server path of the shop image; set by a successful upload or by a prefilled bean, and sent
	 * as-is by submitData.
	 */
	private String logo;
	private String areaId;
	private String shopTypeId;
	private String uploader;

	/**
	 * Request code for the camera activity, matched in onActivityResult.
	 */
	private final int REQUEST_CODE_CAMARA = 10001;
	private final int IMG_SUCCESS = 10002;
	private final int UPLOADIMG_SUCCESS = 10003;
	private final int GET_CITYLIST_SUCCESS = 20001;
	private final int GET_COUNTYLIST_SUCCESS = 20002;
	private final int GET_FATHERTYPE_SUCCESS = 40001;
	private final int GET_CHILDTYPE_SUCCESS = 40002;
	/**
	 * Used as the request code for SearchByNameActivity rather than as a handler message.
	 */
	private final int GET_INFO_BY_NAME = 50000;
	private final int ADDSHOPINFO_SUCCESS = 11111;

	private TextView tv_city;
	private EditText add_et_shoptel;
	private EditText add_et_phone;
	private EditText add_et_shopname;
	private EditText add_et_address;
	private EditText add_et_description;
	private Spinner add_spr_citylist;
	private Spinner add_spr_countylist;
	private Spinner add_spr_fathertype;
	private Spinner add_spr_childtype;
	private ImageView add_img_shop;
	private Button add_btn_submit;
	private Button add_btn_getinfobytel;
	private Button add_btn_getinfobyname;

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private PopupWindow popupWindow;
	/**
	 * Set when the user chooses to take a photo; the next accepted location result clears it, so
	 * the periodic updates every ten seconds open the camera only once per request.
	 */
	private boolean isRequesting;

	private ArrayList<CityBean> cityList;
	private ArrayList<CountryBean> countyList;
	private ArrayList<ShopTypeParentBean> fathertype;
	private ArrayList<ShopTypeChildBean> childtype;

	private GetCityListParse getCityParse;
	private GetCountryParse getCountryParse;
	private GetShopTypeParse getShopTypeParse;
	private AddShopInfoParse addShopInfoParse;
	private GetInfoByTelParse getInfoByTelParse;
	
	private LocationClient mLocationClient;
	private ArrayAdapter<String> cityAdapter;
	private ArrayAdapter<String> countyAdapter;
	private ArrayAdapter<String> fathertypeAdapter;
	private ArrayAdapter<String> childtypeAdapter;
	
	/**
	 * Request codes handed to the parsers; each comes back in msg.arg1 of a Common.SUCCESS message
	 * so handleMsg can tell the results apart.
	 */
	private final int REQUEST_CODE_CITY = 123122;
	private final int REQUEST_CODE_COUNTRY= 123121;
	private final int REQUEST_CODE_TYPE = 123120;
	private final int REQUEST_CODE_ADD = 123119;
	private final int REQUEST_CODE_GET_INFO = 123118;

	/**
	 * True while an existing record is being edited; the text watchers act only when it is set,
	 * and it is held false while data is loaded so that the setText calls in showData don't count
	 * as user edits.
	 */
	private boolean isUpdata;

	/**
	 * Per-field edit flags read by the text watchers to stop the shop phone, name and address from
	 * all changing at once.
	 */
	private boolean shopNameChanged;
	private boolean telphoneChanged;
	private boolean addressChanged;
	/**
	 * Positions of shopTypeId within the parent list and within that parent's child list, found by
	 * setShopTypeSelectionIndex.
	 */
	private int fatherTypeIndex;
	private int childTypeIndex;

	FinalBitmap fb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_information);
		context = this;
		if (getIntent().getStringExtra("title") != null) {
			title = getIntent().getStringExtra("title");

		}
		// initView must run first because initData uses the views and parsers it creates.
		initView();
		initData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the form state across recreation, for example while the camera activity is in
		// front; path in particular is needed when the camera result arrives.
		outState.putString("path", path);
		outState.putString("imagePath", imagePath);
		outState.putString("id", id);
		outState.putString("shopId", shopId);
		outState.putString("shopTel", shopTel);
		outState.putString("telephone", telephone);
		outState.putString("name", name);
		outState.putString("address", address);
		outState.putString("remark", remark);
		outState.putString("areaId", areaId);
		outState.putString("shopTypeId", shopTypeId);
		outState.putString("lon", lon);
		outState.putString("lat", lat);
		outState.putString("uploader", uploader);

		outState.putBoolean("isUpdata", isUpdata);

		outState.putBoolean("shopNameChanged", shopNameChanged);
		outState.putBoolean("telphoneChanged", telphoneChanged);
		outState.putBoolean("addressChanged", addressChanged);
		outState.putInt("fatherTypeIndex", fatherTypeIndex);
		outState.putInt("childTypeIndex", childTypeIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		// This runs after onCreate, so these values replace the empty defaults that initData set;
		// the spinner lists themselves are fetched again by initData.
		path = savedInstanceState.getString("path");
		imagePath = savedInstanceState.getString("imagePath");
		id = savedInstanceState.getString("id");
		shopId = savedInstanceState.getString("shopId");
		shopTel = savedInstanceState.getString("shopTel");
		telephone = savedInstanceState.getString("telephone");
		name = savedInstanceState.getString("name");
		address = savedInstanceState.getString("address");
		remark = savedInstanceState.getString("remark");
		areaId = savedInstanceState.getString("areaId");
		shopTypeId = savedInstanceState.getString("shopTypeId");
		lon = savedInstanceState.getString("lon");
		lat = savedInstanceState.getString("lat");
		uploader = savedInstanceState.getString("uploader");
		isUpdata = savedInstanceState.getBoolean("isUpdata");
		shopNameChanged = savedInstanceState.getBoolean("shopNameChanged");
		telphoneChanged = savedInstanceState.getBoolean("telphoneChanged");
		addressChanged = savedInstanceState.getBoolean("addressChanged");
		fatherTypeIndex = savedInstanceState.getInt("fatherTypeIndex");
		childTypeIndex = savedInstanceState.getInt("childTypeIndex");
		super.onRestoreInstanceState(savedInstanceState);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The map view needs the activity's lifecycle forwarded to it.
		if (mMapView != null) {
			mMapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing the popup here keeps its window from outliving the activity.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		// Removes the local compressed photo when the screen closes; when imagePath holds a server
		// logo path, isFile is false and nothing is deleted.
		if (imagePath != null && !imagePath.equals("")) {

			File file = new File(imagePath);
			if (file.isFile()) {
				file.delete();
			}
			file.exists();
			imagePath = "";
			path = "";
		}
		if (cityList != null) {
			cityList.clear();
		}
		if (countyList != null) {
			countyList.clear();
		}
		if (fathertype != null) {
			fathertype.clear();
		}
		if (childtype != null) {
			childtype.clear();
		}
		// Stops the periodic location updates and turns off the map's own-location layer.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		if(mBaiduMap != null){
			mBaiduMap.setMyLocationEnabled(false);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled, so a cancelled camera shot leaves the form without
		// a preview.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_CAMARA:

				Bitmap bitmap = null;
				try {
					// Loads a bitmap from the file the camera wrote; on failure the user is asked
					// to shoot again and bitmap stays null.
					bitmap = Bimp.revitionImageSize(path);
				} catch (IOException e) {
					e.printStackTrace();
					showCustomToast("图片读取失败，请重新拍摄");
				}
				if (bitmap != null) {
					// The base name without directory or extension, e.g. ".../12345.jpg" gives
					// "12345"; imagePath is then that name plus ".jpg" in the temp directory,
					// which the preview and upload later read.
					String tempName = path.substring(
							path.lastIndexOf("/") + 1, path.lastIndexOf("."));
					FileUtils.saveBitmap(bitmap, "" + tempName);
					imagePath = UriUtil.getLocalStorageDir(null, UriUtil.LocalDirType.TEMP) + tempName + ".jpg";
					// The preview decodes imagePath again on the handler, so the bitmap can be
					// recycled right after posting.
					handler.sendEmptyMessage(IMG_SUCCESS);
					bitmap.recycle();
				}
				break;

			case GET_INFO_BY_NAME:
				
				// SearchByNameActivity returns the chosen shop under "data"; isUpdata is held
				// false while the fields are filled so the watchers don't mark them as changed,
				// then set true to start tracking edits.
				ShopInfoBean sib = (ShopInfoBean) data.getSerializableExtra("data");
				if (sib != null) {
					isUpdata = false;
					getData(sib);
					showData();
					bindChangeListener();
					isUpdata = true;
				}
				
				break;
			}
		}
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
		switch (msg.what) {

		case IMG_SUCCESS:
			// Decodes the compressed photo for the preview and clears path so the camera target
			// isn't reused.
			if (StringUtil.isNullOrEmpty(imagePath)) {
				break;
			}
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			add_img_shop.setImageBitmap(bitmap);
			path = "";
			break;

		case UPLOADIMG_SUCCESS:
			// An upload whose response carried no icon value submits nothing.
			if (!"".equals(logo)) {
				submitData();
			}

			break;

		case CUSTOM_LOCATION:
			// A location result was stored in lon/lat, so the loading dialog is closed and the
			// camera opened.
			dismissLoadingDialog();
			photo();
			break;

		case Common.LOGIN_TIME_OUT:
			// Clears the stored user and opens the login screen; this activity stays on the stack.
			AppApplication.preferenceProvider.clearUserInfo();
			startActivity(new Intent(context, LoginActivity.class));
			break;

		case ADDSHOPINFO_SUCCESS:
			showCustomToast("商店信息采集成功");
			// Result code 999 tells the caller that a shop record was saved.
			setResult(999);
			finish();
			break;

		case GET_COUNTYLIST_SUCCESS:

			// The county listener is attached only once the adapter holds data; a stored areaId
			// selects its county, otherwise areaId defaults to the first county so it is never
			// left empty while counties exist.
			if (countyList.size() > 0) {
				add_spr_countylist.setOnItemSelectedListener(this);
				if (!StringUtil.isNullOrEmpty(areaId)) {
					setCitySelection();

				} else {

					areaId = countyList.get(0).getAreaNo();
				}
			}
			break;

		case GET_FATHERTYPE_SUCCESS:
			if (fathertype.size() > 0) {
				
				add_spr_fathertype.setOnItemSelectedListener(this);
				// The child listener is detached while the parent selection and the child adapter
				// are being set, and reattached at the end of each branch.
				add_spr_childtype.setOnItemSelectedListener(null);
				if (!StringUtil.isNullOrEmpty(shopTypeId)) {
					
					// With a stored type, e.g. a shopTypeId that is the third child of the second
					// parent, this yields fatherTypeIndex 1 and childTypeIndex 2.
					setShopTypeSelectionIndex();
					
					if (fatherTypeIndex != 0) {
						
						// Selecting a non-first parent fires onItemSelected for the parent
						// spinner, which rebuilds the child list and applies childTypeIndex.
						setFatherTypeSelection();
						
						add_spr_childtype.setOnItemSelectedListener(this);
						
						
					} else {
						
						setFatherTypeSelection();
						
						// The first parent is already selected by default, so no selection event
						// can be counted on; the child list is built here and childTypeIndex
						// applied directly.
						childtype = fathertype.get(0).getShopType();
						if (childtype.size() > 0) {

							ArrayList<String> temp = new ArrayList<String>();

							for (int i = 0; i < childtype.size(); i++) {
								temp.add(childtype.get(i).getType());
							}
							childtypeAdapter = new ArrayAdapter<String>(
									context,
									android.R.layout.simple_spinner_item,
									temp);
							
							add_spr_childtype.setAdapter(childtypeAdapter);
							
							if (childTypeIndex != 0) {
								setChildTypeSelection();
							}
							add_spr_childtype.setOnItemSelectedListener(this);
						}

					}
				} else {

					// A new record with no stored type starts with the children of the first
					// parent.
					childtype = fathertype.get(0).getShopType();
					if (childtype.size() > 0) {

						ArrayList<String> temp = new ArrayList<String>();

						for (int i = 0; i < childtype.size(); i++) {
							temp.add(childtype.get(i).getType());
						}
						childtypeAdapter = new ArrayAdapter<String>(context,
								android.R.layout.simple_spinner_item, temp);
						add_spr_childtype.setAdapter(childtypeAdapter);
						add_spr_childtype.setOnItemSelectedListener(this);
					}
				}

			}
			break;

		// request succeeded; arg1 carries the request code
		case Common.SUCCESS:
			// Routes the parsed result to the helper for the request that produced it.
			switch (msg.arg1) {
			case REQUEST_CODE_CITY:
				citySuccess(msg.obj);
				
				break;
				
			case REQUEST_CODE_COUNTRY:
				countrySuccess(msg.obj);
				
				break;
				
			case REQUEST_CODE_TYPE:
				typeSuccess(msg.obj);
				
				break;
				
			case REQUEST_CODE_ADD:
				addSuccess(msg.obj);
				
				break;
				
			case REQUEST_CODE_GET_INFO:
				getInfoSuccess(msg.obj);
				break;
			}
			break;
		}
	}
	/**
	 * A null result means the phone lookup found nothing; an error message with that text is
	 * posted instead. Otherwise the form is filled as for a name search.
	 */
	private void getInfoSuccess(Object obj) {

		ShopInfoBean sib = (ShopInfoBean) obj;
		if (sib != null) {
			isUpdata = false;
			getData(sib);
			showData();
			bindChangeListener();
			isUpdata = true;
		}else {
			Message msg = new Message();
			msg.what = Common.ERROR;
			msg.obj = "未查询到数据";
			handler.sendMessage(msg);
		}
	
	}
	
	/**
	 * The parsed response is not read; any success completes the flow.
	 */
	private void addSuccess(Object obj) {
		handler.sendEmptyMessage(ADDSHOPINFO_SUCCESS);
	
	}
	
	/**
	 * Each parent type carries its own child list; an empty parent list leaves the spinner without
	 * an adapter and posts no follow-up.
	 */
	private void typeSuccess(Object obj) {
		fathertype = (ArrayList<ShopTypeParentBean>) obj;
		if (fathertype.size() > 0) {
			ArrayList<String> temp = new ArrayList<String>();

			for (int i = 0; i < fathertype.size(); i++) {
				temp.add(fathertype.get(i).getType());
			}
			fathertypeAdapter = new ArrayAdapter<String>(context,
					android.R.layout.simple_spinner_item, temp);
			add_spr_fathertype.setAdapter(fathertypeAdapter);
			
			handler.sendEmptyMessage(GET_FATHERTYPE_SUCCESS);
		}
		
	}
	
	/**
	 * Fills the county spinner with area names, keeping countyList in the same order so a spinner
	 * position indexes into it.
	 */
	private void countrySuccess(Object obj) {
		
		countyList = (ArrayList<CountryBean>) obj;
		if (countyList.size() > 0) {
			ArrayList<String> temp = new ArrayList<String>();

			for (int i = 0; i < countyList.size(); i++) {
				temp.add(countyList.get(i).getAreaName());
			}
			countyAdapter = new ArrayAdapter<String>(context,
					android.R.layout.simple_spinner_item, temp);
			add_spr_countylist.setAdapter(countyAdapter);
			
			handler.sendEmptyMessage(GET_COUNTYLIST_SUCCESS);
		}
		
	}
	
	/**
	 * Only the city whose area number equals the stored city code is used: its name goes into
	 * tv_city and its counties are requested. With no match, no county list is loaded.
	 */
	private void citySuccess(Object obj) {
		
		cityList = (ArrayList<CityBean>) obj;
		if (cityList.size() > 0) {
			add_spr_citylist.setOnItemSelectedListener(this);
			final String code = AppApplication.preferenceProvider.getCityCode();
			for (int i = 0; i < cityList.size(); i++) {
				if (cityList.get(i).getAreaNo().equals(code)) {
					tv_city.setText(cityList.get(i).getAreaName());
					getCountyList(code);
					break;
				}
			}
		}
	
	}
	
	/**
	 * Each parser gets the shared handler and its own request code so its result can be routed
	 * back in handleMsg.
	 */
	private void initView() {
		initTitle();
		setTitleMid(title);

		getCityParse = new GetCityListParse(context, REQUEST_CODE_CITY, handler);
		getCountryParse = new GetCountryParse(context, REQUEST_CODE_COUNTRY,
				handler);
		getShopTypeParse = new GetShopTypeParse(context, REQUEST_CODE_TYPE,
				handler);
		addShopInfoParse = new AddShopInfoParse(context, REQUEST_CODE_ADD,
				handler);
		getInfoByTelParse = new GetInfoByTelParse(context,
				REQUEST_CODE_GET_INFO, handler);

		add_et_shoptel = (EditText) findViewById(R.id.add_et_shoptel);
		add_et_phone = (EditText) findViewById(R.id.add_et_phone);
		add_et_shopname = (EditText) findViewById(R.id.add_et_shopname);
		add_et_address = (EditText) findViewById(R.id.add_et_address);
		add_et_description = (EditText) findViewById(R.id.add_et_description);
		add_spr_citylist = (Spinner) findViewById(R.id.add_spr_citylist);
		tv_city = (TextView) findViewById(R.id.tv_city);
		add_spr_countylist = (Spinner) findViewById(R.id.add_spr_countylist);
		add_spr_fathertype = (Spinner) findViewById(R.id.add_spr_fathertype);
		add_spr_childtype = (Spinner) findViewById(R.id.add_spr_childtype);
		add_img_shop = (ImageView) findViewById(R.id.add_img_shop);
		add_img_shop.setOnClickListener(this);
		add_img_shop.setOnLongClickListener(this);
		add_btn_submit = (Button) findViewById(R.id.add_btn_submit);
		add_btn_submit.setOnClickListener(this);
		add_btn_getinfobytel = (Button) findViewById(R.id.add_btn_getinfobytel);
		add_btn_getinfobyname = (Button) findViewById(R.id.add_btn_getinfobyname);

		mMapView = (MapView) findViewById(R.id.add_mapview);
		mBaiduMap = mMapView.getMap();
		
		isRequesting = false;
		
		// Zoom 17 with all gestures off makes the map a fixed view centred on each location
		// result.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
		mBaiduMap.setMapStatus(msu);
		
		mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
		mBaiduMap.setMyLocationEnabled(true);
		
		// Starting the client begins updates at the interval set in initLocation; the activity
		// receives them in onReceiveLocation.
		mLocationClient = new LocationClient(getApplicationContext());  //声明LocationClient类
		mLocationClient.registerLocationListener( this );    //注册监听函数
	
		mLocationClient.setLocOption(initLocation());
		mLocationClient.start();
	}

	private void initData() {
		// Every text field starts as an empty string so later equals and isNullOrEmpty checks and
		// the saved-state bundle work with defined values.
		path = "";
		imagePath = "";
		lon = "";
		lat = "";
		id = "";
		shopId = "";
		shopTel = "";
		telephone = "";
		name = "";
		address = "";
		remark = "";
		logo = "";
		areaId = "";
		shopTypeId = "";
		lon = "";
		lat = "";
		uploader = "";

		isUpdata = false;

		Intent intent = getIntent();
		String from = intent.getStringExtra("from");
		// "WORK_LIST" edits a ShopInfoBean, "0" and "2" edit an AddedShopInfoBean, "1" shows one
		// read-only, and any other value is a new entry where the lookup buttons are active.
		if ("WORK_LIST".equals(from)) {

			add_btn_getinfobytel.setVisibility(View.GONE);
			add_btn_getinfobyname.setVisibility(View.GONE);
			ShopInfoBean sib = (ShopInfoBean) intent.getSerializableExtra("data");

			getData(sib);
			showData();
			bindChangeListener();
		} else if ("0".equals(from)
				|| "2".equals(from)) {
			add_btn_getinfobytel.setVisibility(View.GONE);
			add_btn_getinfobyname.setVisibility(View.GONE);
			AddedShopInfoBean asib = (AddedShopInfoBean) intent.getSerializableExtra("data");

			getData(asib);
			showData();
			bindChangeListener();
		} else if ("1".equals(from)) {
			// read-only view of an already added shop
			add_btn_getinfobytel.setVisibility(View.GONE);
			add_btn_getinfobyname.setVisibility(View.GONE);
			AddedShopInfoBean asib = (AddedShopInfoBean) intent.getSerializableExtra("data");
			getData(asib);
			showData();
			
			// In read-only mode the map is centred on the stored position and location updates are
			// stopped so later results can't move it; both values must parse as numbers.
			if (!StringUtil.isNullOrEmpty(lat) && !StringUtil.isNullOrEmpty(lon)) {
				MyLocationData locData = new MyLocationData.Builder()
				.accuracy(0)
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(100).latitude(Float.parseFloat(lat))
				.longitude(Float.parseFloat(lon)).build();
				mBaiduMap.setMyLocationData(locData);
				
				LatLng ll = new LatLng(Float.parseFloat(lat), Float.parseFloat(lon));
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				mLocationClient.stop();
			}
			
			add_et_shoptel.setEnabled(false);
			add_et_phone.setEnabled(false);
			add_et_shopname.setEnabled(false);
			add_et_address.setEnabled(false);
			add_et_description.setEnabled(false);
			add_spr_countylist.setEnabled(false);
			add_spr_fathertype.setEnabled(false);
			add_spr_childtype.setEnabled(false);
			add_img_shop.setEnabled(false);
			add_btn_submit.setEnabled(false);
			add_btn_submit.setVisibility(View.GONE);
			
		}else {
			add_btn_getinfobytel.setOnClickListener(this);
			add_btn_getinfobyname.setOnClickListener(this);
		}
		// City and type lists are requested in every mode; their handlers apply the stored areaId
		// and shopTypeId once the lists arrive.
		getCityList();
		
		// Both indices start at 0; they are recomputed when the type list arrives.
		fatherTypeIndex = 0;
		childTypeIndex = 0;
		getShopType();
	}

	/**
	 * Change tracking starts only when phone, address and name are all present, i.e. for an
	 * existing record; it clears the three flags and attaches the watchers.
	 */
	private void bindChangeListener() {
		if (StringUtil.isNullOrEmpty(telephone)
				|| StringUtil.isNullOrEmpty(address)
				|| StringUtil.isNullOrEmpty(name)) {

		} else {
			isUpdata = true;
			shopNameChanged = false;
			telphoneChanged = false;
			addressChanged = false;
			add_et_phone.addTextChangedListener(twChangeListenerP);
			add_et_address.addTextChangedListener(twChangeListenerA);
			add_et_shopname.addTextChangedListener(twChangeListenerN);
		}
	
	}

	/**
	 * 设置相关参数
	 */
	private LocationClientOption initLocation(){
		// High-accuracy mode with GPS, coordinates in the bd09ll system, address details, and a
		// scan span of 10000 ms, i.e. one update every ten seconds.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		int span=10000;
		option.setScanSpan(span);//设置发起定位请求的间隔(ms)
		option.setIsNeedAddress(true);//设置需要地址信息
		option.setOpenGps(true);//设置使用gps
		option.SetIgnoreCacheException(false);
		return option;
	}
	private void getCityList() {
		getCityParse.start();
	}

	private void getShopType() {
		getShopTypeParse.start();
	}

	/**
	 * An empty area number sends no request.
	 */
	private void getCountyList(String no) {
		if (!StringUtil.isNullOrEmpty(no)) {
			getCountryParse.start(no);
		}
	}

	/**
	 * The photo file is named by the current time in milliseconds inside the temp directory; path
	 * is recorded before launching so onActivityResult can read the file.
	 */
	private void photo() {
		showCustomToast("请横屏拍摄……");
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(
				UriUtil.getLocalStorageDir(null, UriUtil.LocalDirType.TEMP),
				String.valueOf(System.currentTimeMillis()) + ".jpg");
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra("orientation", 0);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, REQUEST_CODE_CAMARA);

	}

	/**
	 * Sends every form field plus the stored user id; logo must already hold the server image
	 * path.
	 */
	private void submitData() {
		final String userId = AppApplication.preferenceProvider.getId();
		addShopInfoParse.start(id, shopId, name, address, remark, telephone,
				logo, lon, lat, uploader, shopTel, userId, areaId, shopTypeId);
	}

	/* 上传文件至Server的方法 */
	private void uploadImage(final String imageURI) {

		new Thread(new Runnable() {
			@Override
			public void run() {

				RequestParams params = new RequestParams();
				params.addQueryStringParameter("token", AppApplication.preferenceProvider.getAKey());
				params.addBodyParameter("icon",new File(imageURI));
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST,
						"http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/upload.do?",
						params,
						new RequestCallBack<String>() {
							@Override
							public void onStart() {
								Logger.i("response","================http://203.0.113.10:80/WoLife-MobileInterface/mobile/member/upload.do?");
								handler.sendEmptyMessage(Common.SHOWPROGRESS);
							}
				
							@Override
							public void onLoading(long total, long current,boolean isUploading) {
							}
				
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								handler.sendEmptyMessage(Common.HIDEPROGRESS);
								String response = responseInfo.result;
								InfoBean result = (InfoBean) GsonUtil.getObject(response,InfoBean.class);
								Logger.i(TAG, "" + result.getCode());
							
								// Code "00000" carries a data map whose "icon" entry is the server
								// path, stored in logo before UPLOADIMG_SUCCESS triggers
								// submitData; "00998" means the login expired, and any other code
								// is reported as an upload error.
								if ("00000".equals(result.getCode())) {
									Map<String, String> map = (Map<String, String>) GsonUtil
											.getMap(GsonUtil.getJson(result.getData()));
									
									logo = map.get("icon");
									Logger.i(TAG,"=========pic==" + logo);
									handler.sendEmptyMessage(UPLOADIMG_SUCCESS);
		
								} else if ("00998".equals(result.getCode())) {
									showCustomToast("登录超时，请重新登录");
									handler.sendEmptyMessage(Common.LOGIN_TIME_OUT);
								} else {
									Message strMsg = new Message();
									strMsg.what = Common.ERROR;
									strMsg.obj = "图片上传失败";
		
									Logger.i("Common.ERROR","---- pci no 0----" + strMsg.obj);
									handler.sendMessage(strMsg);
								}
							}
				
							@Override
							public void onFailure(HttpException error, String msg) {
								System.out.println(error.toString());
								handler.sendEmptyMessage(Common.HIDEPROGRESS);
								Message strMsg = new Message();
								strMsg.what = Common.ERROR;
								strMsg.obj = error.toString();
		
								Logger.i("Common.ERROR",
										"---- onFailure----" + strMsg.obj);
								handler.sendMessage(strMsg);
							}
				});

			}
		}).start();
	}
	
	/**
	 * After confirmation, deletes the local photo when one exists, clears imagePath and path, and
	 * restores the placeholder image so the next tap opens the photo popup again.
	 */
	private void deleteImg(){
		new AlertDialog.Builder(context)
		.setTitle("删除拍摄的照片？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (imagePath != null && !imagePath.equals("")) {

					File file = new File(imagePath);
					if (file.isFile()) {
						file.delete();
					}
					file.exists();
					imagePath = "";
					add_img_shop.setImageResource(R.drawable.bt_addimg);
					path = "";
				}
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener(){
			 @Override
			 public void onClick(DialogInterface dialog, int which) {
				 dialog.dismiss();
			 }
			})
			.create().show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_btn_getinfobytel:
			telephone = add_et_phone.getText().toString();
			
			// The pattern accepts 1 followed by ten digits (e.g. 18511112222) or seven or eight
			// digits not starting with 0 (e.g. 63333333); the lookup additionally needs
			// isMobileOrTel to pass.
			if (!StringUtil.isNullOrEmpty(telephone) && !telephone.matches("1([\\d]{10})|[1-9][0-9]{6,7}")) {
				showCustomToast("商铺电话号码格式不正确");
			} else if (!StringUtil.isNullOrEmpty(telephone)) {
				if(StringUtil.isMobileOrTel(telephone)){
					getInfoByTel(telephone);
				}else {
					showCustomToast("商铺电话格式不正确");
				}
			} else {
				showCustomToast("商铺电话不能为空");
			}
			break;
		
		case R.id.add_btn_getinfobyname:
			name = add_et_shopname.getText().toString();
			if (!StringUtil.isNullOrEmpty(name)) {
				// Name lookup happens in SearchByNameActivity, whose result returns through
				// onActivityResult.
				getInfoByName(name);
			} else {
				showCustomToast("商家名不能为空");
			}
			break;
		case R.id.add_img_shop:
			// A tap opens the photo popup only when there is no image; removing an image is done
			// by long press.
			if (StringUtil.isNullOrEmpty(imagePath)) {
				showPopupWindow(v);
			} else {
				showCustomToast("长按删除图片");
			}
			break;

		case R.id.add_btn_submit:
			if (addressChanged && shopNameChanged && telphoneChanged) {

			} else {
				
				// Checks run in order (contact phone, shop phone format twice, name, address,
				// image) and the first failure shows its message and stops the submit.
				shopTel = add_et_shoptel.getText().toString();
				if (StringUtil.isNullOrEmpty(shopTel)) {
					showCustomToast("联系人手机号不能为空");
					return;
				}
				if(!StringUtil.isMobileOrTel(shopTel)){
					showCustomToast("联系人手机号格式不正确");
					return;
				}
				telephone = add_et_phone.getText().toString();
				if (StringUtil.isNullOrEmpty(telephone)) {
					showCustomToast("商铺电话不能为空");
					return;
				}
				if(!StringUtil.isMobileOrTel(telephone)){
					showCustomToast("商铺电话格式不正确\n\n例如：3333333,63333333,18511112222");
					return;
				}
				
				if (!telephone.matches("1([\\d]{10})|[1-9][0-9]{6,7}")) {
					showCustomToast("商铺电话号码格式不正确");
					return;
				}
				name = add_et_shopname.getText().toString();
				if (StringUtil.isNullOrEmpty(name)) {
					showCustomToast("商铺名不能为空");
					return;
				}
				address = add_et_address.getText().toString();
				if (StringUtil.isNullOrEmpty(address)) {
					showCustomToast("请填写详细地址");
					return;
				}
				if (StringUtil.isNullOrEmpty(imagePath)) {
					showCustomToast("请拍摄图片");
					return;
				}

				remark = add_et_description.getText().toString();

				uploader = AppApplication.preferenceProvider
						.getLoginName();

				Logger.i(
						TAG,
						"-----id=" + id 
						+ ",shopId=" + shopId 
						+ ",name=" + name
						+ ",address=" + address 
						+ ",remark=" + remark 
						+ ",telephone=" + telephone
						+ ",logo=" + logo 
						+ ",lon=" + lon 
						+ ",lat=" + lat
						+ ",uploader=" + uploader 
						+ ",shopTel=" + shopTel 
						+ ",areaId=" + areaId);

				// A local photo file is uploaded first and submitted after; no file and no logo
				// means the picture was lost, so the user is offered deletion; no file but a logo
				// means a prefilled server image, submitted as-is.
				File file = new File(imagePath);
				if (file.isFile()) {

					uploadImage(imagePath);
				} else if (StringUtil.isNullOrEmpty(logo)) {
					deleteImg();
					showCustomToast("未获取到图片信息");
				} else {
					submitData();
				}

			}
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.add_spr_fathertype:
			// Changing the parent rebuilds the child list; setChildTypeSelection then resets
			// childTypeIndex to 0 when this parent is not fatherTypeIndex, e.g. with indices 1 and
			// 3, choosing parent 2 selects its first child.
			if (position < fathertype.size()) {
				
				add_spr_childtype.setOnItemSelectedListener(null);
				childtype = fathertype.get(position).getShopType();
				if (childtype.size() > 0) {

					ArrayList<String> temp = new ArrayList<String>();

					for (int i = 0; i < childtype.size(); i++) {
						temp.add(childtype.get(i).getType());
					}
					if (childtypeAdapter != null) {
						childtypeAdapter.clear();
					}
					childtypeAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, temp);
					add_spr_childtype.setAdapter(childtypeAdapter);
					add_spr_childtype.setOnItemSelectedListener(this);
				}
				
				if (childTypeIndex != 0) {
					setChildTypeSelection();
				}
			}
			break;

		case R.id.add_spr_childtype:
			if (childtype != null && position < childtype.size()) {
				// The chosen child's id is the shop type that gets submitted.
				shopTypeId = childtype.get(position).getId();
			}
			break;

		case R.id.add_spr_citylist:
			if (position < cityList.size()) {
				// Choosing a city loads its counties, which in turn set areaId.
				getCountyList(cityList.get(position).getAreaNo());
			}
			break;

		case R.id.add_spr_countylist:
			if (position < countyList.size()) {
				areaId = countyList.get(position).getAreaNo();
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Null results and any result type other than GPS, network or offline are ignored.
		if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
				&& location.getLocType() != BDLocation.TypeNetWorkLocation
				&& location.getLocType() != BDLocation.TypeOffLineLocation)) {
			return;
		}
		MyLocationData locData = new MyLocationData.Builder()
		.accuracy(location.getRadius())
		// 此处设置开发者获取到的方向信息，顺时针0-360
		.direction(100).latitude(location.getLatitude())
		.longitude(location.getLongitude()).build();
		mBaiduMap.setMyLocationData(locData);
		
		// Only a result that arrives after a photo request records lon/lat; the flag is cleared at
		// once so later updates don't reopen the camera.
		if (isRequesting) {
			isRequesting = false;
			lon = String.valueOf(location.getLongitude());
			lat = String.valueOf(location.getLatitude());
			handler.sendEmptyMessage(CUSTOM_LOCATION);
		}
		
		// Every accepted result recentres the map on the current position.
		LatLng ll = new LatLng(location.getLatitude(),
				location.getLongitude());
		MapStatusUpdate u = MapStatusUpdateFactory
				.newLatLng(ll);
		mBaiduMap.animateMapStatus(u);
		
		Logger.i(TAG, "" + location.getLatitude());
		Logger.i(TAG, "" + location.getLongitude());
		
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		
		case R.id.add_img_shop:
			if (!StringUtil.isNullOrEmpty(imagePath)) {
				deleteImg();
			}
			break;
		}
		// Returning true consumes the long press so the plain click handler doesn't also run.
		return true;
	}

	private void showPopupWindow(View view) {
		// 一个自定义的布局，作为显示的内容
		if (popupWindow == null) {
			View contentView = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_add_shopinfo, null);

			popupWindow = new PopupWindow(contentView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

			((TextView) contentView.findViewById(R.id.pup_logout)).setText("拍照");

			contentView.findViewById(R.id.pup_logout).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
							// The photo is not taken here: the flag and location request make
							// onReceiveLocation store the position and post CUSTOM_LOCATION, which
							// opens the camera.
							isRequesting = true;
							
							showLoadingDialog("获取定位信息中……");
							mLocationClient.requestLocation();
							popupWindow.dismiss();

						}
					});

			contentView.findViewById(R.id.pup_cancel).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});

			contentView.findViewById(R.id.ll_popup).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});

			popupWindow.setTouchable(true);

			popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning false lets touches reach the popup's own handling.
					return false;
					// 这里如果返回true的话，touch事件将被拦截
					// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				}
			});

			// 设置背景，使其点击窗体以外区域可以dismiss
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		} else {
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Copies a searched shop into the form fields; shopId comes from the bean's id and the shop
	 * type from its first type entry when present, while id is left unchanged.
	 */
	private void getData(ShopInfoBean data){
		shopId = data.getId();
		shopTel = data.getShopTel();
		telephone = data.getTel();
		name = data.getShopName();
		address = data.getShopAddress();
		logo = data.getImgUrl();
		lon = data.getShopX();
		lat = data.getShopY();
		areaId = data.getAreaId();
		remark = data.getShopMemo();
		if (data.getShopType1() != null) {
			shopTypeId = data.getShopType1().getId();
		}
	}
	
	/**
	 * Copies a saved record into the form fields, including its own id, which submitData sends.
	 */
	private void getData(AddedShopInfoBean data) {
		id = data.getId();
		shopId = data.getShopId();
		shopTel = data.getShopTel();
		telephone = data.getTelephone();
		name = data.getName();
		address = data.getAddress();
		remark = data.getRemark();
		logo = data.getLogo();
		lon = data.getLon();
		lat = data.getLat();
		areaId = data.getAreaId();
		if (data.getShopType() != null) {
			shopTypeId = data.getShopType().getId();
		}
	}

	private void showData(){

		// Only non-empty values are written, so a missing value leaves the current field text in
		// place.
		if (!StringUtil.isNullOrEmpty(shopTel)) {
			add_et_shoptel.setText(shopTel);
		}
		if (!StringUtil.isNullOrEmpty(telephone)) {
			add_et_phone.setText(telephone);
		}
		if (!StringUtil.isNullOrEmpty(address)) {
			add_et_address.setText(address);
		}
		if (!StringUtil.isNullOrEmpty(name)) {
			add_et_shopname.setText(name);
		}
		if (!StringUtil.isNullOrEmpty(remark)) {
			add_et_description.setText(remark);
		}
		if (!StringUtil.isNullOrEmpty(areaId)) {
			setCitySelection();
		}
		// Needs the type list already loaded; when the matching parent is already selected the
		// child index is applied directly, otherwise the parent is selected and onItemSelected
		// rebuilds the children.
		if (!StringUtil.isNullOrEmpty(shopTypeId)) {
			
			setShopTypeSelectionIndex();
			if (fatherTypeIndex == add_spr_fathertype.getSelectedItemPosition()) {
				setChildTypeSelection();
			} else {
				setFatherTypeSelection();
			}
			
		}
		
		if (!StringUtil.isNullOrEmpty(logo)) {
			String url = "http://203.0.113.10:80/" + logo;
			Logger.i(TAG, "000000000000" + url);
			// imagePath takes the server path so the submit check sees a picture and, finding no
			// local file, submits with the existing logo.
			imagePath = logo;
			fb = FinalBitmap.create(context);
			fb.configDiskCachePath(Common.DiskCachePath);
			fb.configBitmapLoadThreadSize(5);
			fb.display(add_img_shop, url);
		}
	}

	private void getInfoByTel(String tel) {
		// Looks the phone number up within the stored city; the result returns with
		// REQUEST_CODE_GET_INFO.
		getInfoByTelParse.start(tel,AppApplication.preferenceProvider.getCityCode());

	}
	
	private void getInfoByName(String name) {
		Intent intent = new Intent(
				context,
				SearchByNameActivity.class);
		intent.putExtra("keyword", name);
		startActivityForResult(intent, GET_INFO_BY_NAME);
	}

	private void setShopTypeSelectionIndex() {
		if (fathertype != null) {

			// break leaves only the inner loop, so if several parents hold the same id the last
			// one wins; with no match both indices keep their old values. shopTypeId must be
			// non-null.
			for (int i = 0; i < fathertype.size(); i++) {
				ArrayList<ShopTypeChildBean> mChildtype = fathertype.get(i)
						.getShopType();
				for (int j = 0; j < mChildtype.size(); j++) {
					if (shopTypeId.equals(mChildtype.get(j).getId())) {
						fatherTypeIndex = i;
						childTypeIndex = j;
						break;
					}
				}
			}
		}
	}
	
	private void setFatherTypeSelection() {
		if (fathertype != null) {
			// An index beyond the list falls back to the first parent.
			if (fatherTypeIndex < fathertype.size()) {
				add_spr_fathertype.setSelection(fatherTypeIndex);
			} else {
				add_spr_fathertype.setSelection(0);
			}
		}
	}
	
	private void setChildTypeSelection() {
		if (childtype != null) {
			if (childTypeIndex < childtype.size()) {
				
				if (add_spr_fathertype != null) {
					// A stored child index belongs only to fatherTypeIndex, so under any other
					// selected parent it is reset to the first child.
					if (add_spr_fathertype.getSelectedItemPosition() != fatherTypeIndex) {
						childTypeIndex = 0;
					}
				}
				
				add_spr_childtype.setSelection(childTypeIndex);
			} else {
				add_spr_childtype.setSelection(0);
			}
		}
	}
	
	private void setCitySelection() {
		if (countyList != null) {
			// Selects the county whose area number matches areaId; with no match the spinner
			// selection is left unchanged.
			for (int i = 0; i < countyList.size(); i++) {
				if (countyList.get(i).getAreaNo().equals(areaId)) {
					add_spr_countylist.setSelection(i);
					if (i == 0) {
						areaId = countyList.get(i).getAreaNo();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * When the shop name no longer matches the loaded one it is marked changed; if phone and
	 * address are already changed, the name is restored, which fires this watcher again with equal
	 * text and clears the flag.
	 */
	TextWatcher twChangeListenerN = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (isUpdata) {
				if (!add_et_shopname.getText().toString().equals(name)) {
					shopNameChanged = true;
					if (shopNameChanged && addressChanged && telphoneChanged) {
						add_et_shopname.setText(name);
						showCustomToast("商铺电话，商铺名，详细地址，不能同时修改，已将商铺名重置");
						shopNameChanged = false;
					}
				} else {
					shopNameChanged = false;

				}
			}
		}
	};

	/**
	 * Same rule as the name watcher, applied to the address field against the loaded address.
	 */
	TextWatcher twChangeListenerA = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (isUpdata) {
				if (!add_et_address.getText().toString().equals(address)) {
					addressChanged = true;
					if (shopNameChanged && addressChanged && telphoneChanged) {
						add_et_address.setText(address);
						showCustomToast("商铺电话，商铺名，详细地址，不能同时修改，已将详细地址重置");
						addressChanged = false;
					}
				} else {
					addressChanged = false;

				}
			}
		}
	};

	/**
	 * Same rule as the name watcher, applied to the shop phone field against the loaded number.
	 */
	TextWatcher twChangeListenerP = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (isUpdata) {
				if (!add_et_phone.getText().toString().equals(telephone)) {
					telphoneChanged = true;
					if (shopNameChanged && addressChanged && telphoneChanged) {
						add_et_phone.setText(telephone);
						showCustomToast("商铺电话，商铺名，详细地址，不能同时修改，已将商铺电话重置");
						telphoneChanged = false;
					}
				} else {
					telphoneChanged = false;

				}
			}
		}
	};

}
