/*
 * Shows a paged list of shop search results that can be filtered by keyword, shop category, city
 * and district, and sort order. Filter state lives in fields that are seeded from the launching
 * Intent in initDatas and changed by taps in three drop-down popups, by the search box, or by
 * voice input. Any filter change calls lv.onManualRefresh. onRefresh resets to page 1 and onMore
 * advances the page, and both pass the current filters through initData to SearchShopListParse.
 * handleMsg sends Common.SUCCESS messages whose arg1 is searchCode to SearchResultSuccess, which
 * merges the page into data. The city and category lists load asynchronously and then fire
 * synthetic item clicks to preselect the current filter, with autoSelect set so those clicks
 * neither close a popup nor start a search.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.SearchResultAdapter;
import com.unicom.smartlife.bean.AreaNoList;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.SearchHistoryBean;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.bean.ShopTypeChildBean;
import com.unicom.smartlife.bean.ShopTypeParentBean;
import com.unicom.smartlife.bean.cityPopupListBean;
import com.unicom.smartlife.db.SearchHistoryDBUtils;
import com.unicom.smartlife.provider.parse.search.SearchShopListParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.JsonParser;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.SpeechSearchUtil;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页地市区域模块--->搜索结果
 * 
 */

public class SearchResultActivity extends MyBaseActivity implements
		AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener,
		MoMoRefreshListView.OnMoreListener,
		MoMoRefreshListView.OnCancelListener, OnClickListener, OnTouchListener{

	/**
	 * Log tag used by the network callbacks below.
	 */
	private final String TAG = "SearchResultActivity";
	private MoMoRefreshListView lv;
	private SearchResultAdapter adapter;
	/**
	 * All result pages loaded so far, in order; page 1 clears it and later pages append to it, and
	 * it is what the adapter receives on each Common.REFRESH.
	 */
	private ArrayList<SearchResultBean> data;

	// popupwindow
	private PopupWindow categoryPopupWindow, cityPopupWindow, sortPopupWindow;
	/**
	 * Top-level shop categories as returned by the server; the left column of the category popup
	 * shows them by position.
	 */
	private ArrayList<ShopTypeParentBean> categoryData;
	/**
	 * Right column of the category popup for the chosen parent: index 0 is always a synthetic "全部"
	 * entry marked isFather "1", and the parent's children follow.
	 */
	private ArrayList<ShopTypeChildBean> categoryListData;
	private ListView lv_left_category, lv_right_category;
	private ArrayAdapter<String> adapter_left_category, adapter_right_category;

	/**
	 * Cities for the left column of the city popup, sorted by their getSort value.
	 */
	private ArrayList<cityPopupListBean> cityData;
	/**
	 * Districts of the chosen city for the right column; index 0 is a blank AreaNoList inserted
	 * locally, and the server's list follows.
	 */
	private ArrayList<AreaNoList> areaData;
	private ArrayAdapter<String> adapter_left_city, adapter_right_city;
	private ListView lv_left_city, lv_right_city;

	/**
	 * Sort labels shown in the sort popup, in the same order as the two arrays below.
	 */
	private String[] sortData;
	/**
	 * Sort parameter sent to the server for each label; "" selects the default combined ordering.
	 */
	private String[] sortValue;
	/**
	 * Descending flag for each sort option, looked up by the same popup position as sortValue.
	 */
	private boolean[] descOrderValue;

	private TextView tv_catagory, tv_city, tv_sort;

	private ImageView imgTip;
	private SearchHistoryDBUtils searchHistoryDBUtils;
	
	//语音识别
	private EditText et_keyword;
	private Button btn_search, btn_voice;
	private ImageView iv_left;
	private SpeechSearchUtil mSpeechUtil;//语音转换
	/**
	 * data
	 */
	private String sort;
	/**
	 * Sent to the server as the string "true" or "false" through string concatenation in initData.
	 */
	private boolean descOrder;
	/**
	 * True only while code calls performItemClick itself, so the item and dismiss listeners can
	 * tell these clicks apart from user taps and skip dismissing or re-querying.
	 */
	private boolean autoSelect;
	private String cityStr, areaStr;
	/**
	 * Page numbering starts at 1. SearchResultSuccess compares pageNo against this value to detect
	 * a first page.
	 */
	private final int pageStartNo = 1;
	/**
	 * Also works as the end-of-list test: a page shorter than this hides the load-more footer.
	 */
	private int pageSize = 10;
	private int pageNo = pageStartNo;
	private String keyword = "";
	private String title;
	private String catid, subcatid;
	private String cityid;
	private String districtid;
	/**
	 * Request code given to SearchShopListParse and checked against msg.arg1 in handleMsg to pick
	 * out search replies.
	 */
	private final int searchCode = 123122;

	/**
	 * service
	 */
	private SearchShopListParse searchShopListParse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchresult);

		// The title is set to a default here; initDatas replaces it if the Intent carries a
		// "title" extra.
		initTitle();
		setTitleMid("搜索结果");
		lv = (MoMoRefreshListView) findViewById(R.id.lv);
		adapter = new SearchResultAdapter(context);

		data = new ArrayList<SearchResultBean>();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnMoreListener(this);
		lv.setOnCancelListener(this);

		tv_catagory = (TextView) findViewById(R.id.tv_catagory);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		imgTip = (ImageView)findViewById(R.id.img_tip_not_found);
		// 门店类别
		initCategoryPopupWindow();
		// 地市下拉框
		initCityPopupWindow();
		// 初始化数据
		initDatas();
		
		//语音初始化
		mSpeechUtil = new SpeechSearchUtil(context);
		// The listener collects recognition fragments and, on the last one, runs printResult.
		mSpeechUtil.setListener(mRecognizerDialogListener);
		
		// keyword was read from the Intent inside initDatas, so the box is filled only after that
		// call.
		et_keyword = (EditText) findViewById(R.id.et_keyword);
		if(!StringUtil.isNullOrEmpty(keyword)){
			//显示输入框里面的内容
			et_keyword.setText(keyword);
		}
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		iv_left = (ImageView) findViewById(R.id.iv_search_voice_keyboard);
		iv_left.setOnClickListener(this);
		btn_voice = (Button) findViewById(R.id.btn_search_speak);
		btn_voice.setOnTouchListener(this);
		
		// Must exist before the first search. onResume, which runs after onCreate, starts that
		// search through initData.
		searchShopListParse = new SearchShopListParse(context,
				searchCode, handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 every time the screen comes to the foreground, including the first
		// start and each return from the detail screen.
		lv.onManualRefresh();
	}

	@Override
	public void onDestroy() {
		// Empties the lists, closes any open popup and releases the speech recognizer.
		super.onDestroy();
		if (data != null) {
			data.clear();
		}
		if (categoryData != null) {
			categoryData.clear();
		}
		if (categoryListData != null) {
			categoryListData.clear();
		}
		if (cityData != null) {
			cityData.clear();
		}
		if (areaData != null) {
			areaData.clear();
		}
		if (categoryPopupWindow != null) {
			categoryPopupWindow.dismiss();
		}
		if (cityPopupWindow != null) {
			cityPopupWindow.dismiss();
		}
		if (sortPopupWindow != null) {
			sortPopupWindow.dismiss();
		}
		mSpeechUtil.destroy();
	}

	/**
	 * Reads the launch filters and resets paging and sort to their defaults before any popup
	 * selection happens.
	 */
	private void initDatas() {
		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyword");
		pageNo = pageStartNo;
		pageSize = 10;
		catid = intent.getStringExtra("shopTypeFather");
		subcatid = intent.getStringExtra("shopType");
		// The city comes from stored preferences rather than the Intent; an empty districtid means
		// the whole city.
		cityid = AppApplication.preferenceProvider.getCityCode();
		districtid = "";
		title = intent.getStringExtra("title");
		if (!StringUtil.isNullOrEmpty(title)) {
			setTitleMid(title);
		}
		sort = "";
		descOrder = true;
		autoSelect = false;

		cityStr = AppApplication.preferenceProvider.getCitySelected();
		areaStr = "全城";

		// Replaces the list created in onCreate, so data must not be captured by anything before
		// this point.
		data = new ArrayList<SearchResultBean>();
		categoryData = new ArrayList<ShopTypeParentBean>();
		categoryListData = new ArrayList<ShopTypeChildBean>();
		cityData = new ArrayList<cityPopupListBean>();
		areaData = new ArrayList<AreaNoList>();
		sortData = new String[] { "综合排序", "评分优先", "查询次数最多" };
		sortValue = new String[] { "", "score", "queriesNum" };
		descOrderValue = new boolean[] { true, true, true };

		// Built here because the sort popup reads sortData and sort, which get their values just
		// above.
		initSortPopupWindow();
		// 城市数据
		getCityData();
		// 门店类别数据
		getCategoryData();
	}

	/**
	 * Chooses the narrowest area: with districtid empty the city code is sent, otherwise the
	 * district code is. The other filters are passed as they stand.
	 */
	public void initData() {
		String areaId = cityid;
		if (!StringUtil.isNullOrEmpty(districtid)) {
			areaId = districtid;
		}
		searchShopListParse.searchShopInfo(pageNo, pageSize, keyword, catid,
				subcatid, areaId, sort, descOrder + "");
	}

	/**
	 * 获取地区数据
	 */
	private void getAreaData(String citycode) {
		// Loads the districts of citycode into the right column of the city popup, then
		// auto-selects row 0.
		AppApplication.dataProvider.getAreaNoList(citycode,
				new AjaxCallBack<Object>() {

					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						Logger.e(TAG, t.toString() + "");
						Message msg = handler.obtainMessage();
						try {
							handler.sendEmptyMessage(Common.HIDEPROGRESS);
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							// "00000" is the only code treated as success; any other code, or an
							// unparsable reply, posts Common.ERROR with the server message or
							// "查询失败".
							if (result != null
									&& "00000".equals(result
											.getCode())) {
								Type dataType = new TypeToken<ArrayList<AreaNoList>>() {
								}.getType();
								ArrayList<AreaNoList> tempData = null;
								if (result.getData() != null) {
									tempData = GsonUtil.getGson().fromJson(
											GsonUtil.getJson(result.getData()),
											dataType);
									areaData.clear();
									// The blank first entry gives row 0 an empty area number.
									// Picking it sets districtid to that value, so initData falls
									// back to cityid.
									AreaNoList tempArea = new AreaNoList();
									areaData.add(tempArea);
									areaData.addAll(tempData);
								}
								if (areaData != null && areaData.size() > 0) {
									adapter_right_city.clear();
									for (int i = 0; i < areaData.size(); i++) {
										adapter_right_city.add(areaData.get(i)
												.getAreaName());
									}
									adapter_right_city.notifyDataSetChanged();
									// Clicks row 0 in code with autoSelect set. This resets the
									// district and relabels tv_city after a city change without
									// closing the popup. performItemClick runs the listener at
									// once, so resetting the flag right after is enough.
									if (lv_right_city.getCount() > 0) {
										autoSelect = true;
										lv_right_city
												.performItemClick(
														lv_right_city
																.getChildAt(0),
														0,
														lv_right_city
																.getItemIdAtPosition(0));
										autoSelect = false;
										lv_right_city
												.smoothScrollToPositionFromTop(
														0, 1);
									}
								}
							} else {
								msg.what = Common.ERROR;
								msg.obj = result == null ? "查询失败"
										: result.getMsg();
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Logger.e(TAG, t.toString() + "");
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						// A transport failure posts the library's error text as a Common.ERROR
						// message after the progress indicator is hidden.
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = strMsg;
						handler.sendMessage(msg);
					}

				});
	}

	/**
	 * popupwindow初始化
	 */
	@SuppressWarnings("deprecation")
	private void initCategoryPopupWindow() {
		// Built only once; later calls from toCategory do nothing if the popup already exists.
		if (categoryPopupWindow == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.popupswindow, null);

			// 获取屏幕的长度和宽度
			int height = getWindowManager().getDefaultDisplay().getHeight();
			// Column sizes come from the screen: on a 1080×1920 display the left list is 432 px
			// wide, the right 648 px, and both are 768 px tall.
			int width = getWindowManager().getDefaultDisplay().getWidth();

			lv_left_category = (ListView) view.findViewById(R.id.lv_left);
			LayoutParams lp_left = lv_left_category.getLayoutParams();
			lp_left.width = width * 2 / 5;
			lp_left.height = height * 2 / 5;
			lv_left_category.setLayoutParams(lp_left);
			lv_right_category = (ListView) view.findViewById(R.id.lv_right);
			LayoutParams lp_right = lv_right_category.getLayoutParams();
			lp_right.width = width * 3 / 5;
			lp_right.height = height * 2 / 5;
			lv_right_category.setLayoutParams(lp_right);

			categoryPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);

			categoryPopupWindow.setTouchable(true);
			categoryPopupWindow.setTouchInterceptor(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 这里如果返回true的话，touch事件将被拦截
					// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
					return false;
				}
			});
			// Tapping the backdrop around the lists closes the popup.
			view.findViewById(R.id.ll_container).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							categoryPopupWindow.dismiss();
						}
					});
			// 0xffffff has an alpha of 0, so this background is fully transparent. It gives the
			// popup a background drawable, which PopupWindow needs before outside taps can close
			// it.
			ColorDrawable cd = new ColorDrawable(0xffffff);
			categoryPopupWindow.setBackgroundDrawable(cd);
			categoryPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							// Closing the popup after a real selection reruns the search with the
							// new catid/subcatid.
							if (!autoSelect) {
								lv.onManualRefresh();
							}
							tv_catagory.setSelected(false);
						}
					});
			adapter_left_category = new ArrayAdapter<String>(context,
					R.layout.item_popupwindow_left_shopping);
			adapter_right_category = new ArrayAdapter<String>(context,
					R.layout.item_popupwindow_right_shopping);

			lv_left_category.setAdapter(adapter_left_category);
			lv_right_category.setAdapter(adapter_right_category);
			// Choosing a parent does not close the popup. It rebuilds the right column and
			// auto-selects a child, so the user can still refine the choice.
			lv_left_category.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (categoryData != null
							&& position < categoryData.size()) {
						catid = categoryData.get(position).getId();
						categoryListData.clear();
						// The "全部" row stores the parent's type name in its id field. The
						// right-column listener shows that text as the tab label when this row is
						// chosen.
						ShopTypeChildBean shopTypeChildBean = new ShopTypeChildBean();
						shopTypeChildBean.setType("全部");
						shopTypeChildBean.setId(categoryData.get(position)
								.getType());
						shopTypeChildBean.setIsFather("1");
						categoryListData.add(shopTypeChildBean);
						categoryListData.addAll(categoryData.get(position)
								.getShopType());
						if (categoryListData != null
								&& categoryListData.size() > 0) {
							lv_right_category.setVisibility(View.VISIBLE);
							adapter_right_category.clear();
							for (int i = 0; i < categoryListData.size(); i++) {
								adapter_right_category.add(categoryListData
										.get(i).getType());
							}
							adapter_right_category.notifyDataSetChanged();
							int childIndex = 0;
							// Looks for the row whose id equals the current subcatid. If none
							// matches, childIndex stays 0, the "全部" row.
							if (!StringUtil.isNullOrEmpty(subcatid)) {
								for (int i = childIndex; i < categoryListData
										.size(); i++) {
									if (i < lv_right_category.getCount()
											&& subcatid.equals(categoryListData
													.get(i).getId())) {
										childIndex = i;
										break;
									}
								}
							}
							// An auto-click with autoSelect set updates subcatid and the tab label
							// but keeps the popup open.
							if (lv_right_category.getCount() > 0) {
								autoSelect = true;
								lv_right_category.performItemClick(
										lv_right_category
												.getChildAt(childIndex),
										childIndex, lv_right_category
												.getItemIdAtPosition(childIndex));
								autoSelect = false;
								lv_right_category
										.smoothScrollToPositionFromTop(
												childIndex, 1);
							}
						} else {
							lv_right_category.setVisibility(View.GONE);
						}
					}
				}
			});
			lv_right_category.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (categoryListData != null
							&& position < categoryListData.size()) {
						// isFather "1" means the "全部" row: the search then filters only by catid,
						// and the label shows the parent name held in getId.
						if(categoryListData.get(position).getIsFather().equals("1")){
							subcatid = "";
							tv_catagory.setText(categoryListData.get(position).getId());
						}else{
							subcatid = categoryListData.get(position).getId();
							tv_catagory.setText(categoryListData.get(position).getType());
						}
						
					}
					if (!autoSelect) {
						categoryPopupWindow.dismiss();
					}
				}
			});
		}
	}

	/**
	 * Same two-column layout and dismiss rules as the category popup, but the columns list cities
	 * and districts.
	 */
	@SuppressWarnings("deprecation")
	private void initCityPopupWindow() {
		if (cityPopupWindow == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.popupswindow, null);

			// 获取屏幕的长度和宽度
			int height = getWindowManager().getDefaultDisplay().getHeight();
			int width = getWindowManager().getDefaultDisplay().getWidth();

			lv_left_city = (ListView) view.findViewById(R.id.lv_left);
			LayoutParams lp_left = lv_left_city.getLayoutParams();
			lp_left.width = width * 2 / 5;
			lp_left.height = height * 2 / 5;
			lv_left_city.setLayoutParams(lp_left);
			lv_right_city = (ListView) view.findViewById(R.id.lv_right);
			LayoutParams lp_right = lv_right_city.getLayoutParams();
			lp_right.width = width * 3 / 5;
			lp_right.height = height * 2 / 5;
			lv_right_city.setLayoutParams(lp_right);

			cityPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);

			cityPopupWindow.setTouchable(true);
			cityPopupWindow.setTouchInterceptor(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 这里如果返回true的话，touch事件将被拦截
					// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
					return false;
				}
			});
			view.findViewById(R.id.ll_container).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							cityPopupWindow.dismiss();
						}
					});
			ColorDrawable cd = new ColorDrawable(0xffffff);
			cityPopupWindow.setBackgroundDrawable(cd);
			cityPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							if (!autoSelect) {
								lv.onManualRefresh();
							}
							tv_city.setSelected(false);
						}
					});
			adapter_left_city = new ArrayAdapter<String>(context,
					R.layout.item_popupwindow_left_shopping);
			adapter_right_city = new ArrayAdapter<String>(context,
					R.layout.item_popupwindow_right_shopping);

			lv_left_city.setAdapter(adapter_left_city);
			lv_right_city.setAdapter(adapter_right_city);
			lv_left_city.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Choosing a city stores its code and name, then fetches its districts. That
					// fetch auto-selects the blank row and so clears any earlier district.
					if (cityData != null && position < cityData.size()) {
						cityid = cityData.get(position).getAreaNo();
						cityStr = cityData.get(position).getAreaName();
						// 区域查询显示
						getAreaData(cityid);
					}
				}
			});
			lv_right_city.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (areaData != null
							&& position < areaData.size()) {
						// Label example: city "A" with a district named "B" shows "A·B".
						districtid = areaData.get(position).getAreaNo();
						areaStr = areaData.get(position).getAreaName();
						tv_city.setText(cityStr+"·"+areaStr);
					}
					if (!autoSelect) {
						cityPopupWindow.dismiss();
					}
				}
			});
		}
	}

	/**
	 * Single-column popup: the right list is hidden and the left list takes the full width.
	 */
	@SuppressWarnings("deprecation")
	private void initSortPopupWindow() {
		if (sortPopupWindow == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.popupswindow, null);
			 // 获取屏幕的长度和宽度
			getWindowManager().getDefaultDisplay().getHeight();
			ListView lv_left = (ListView) view.findViewById(R.id.lv_left);

			LayoutParams lp_left = lv_left.getLayoutParams();
			lp_left.width = LayoutParams.MATCH_PARENT;
			lv_left.setLayoutParams(lp_left);
			ListView lv_right = (ListView) view.findViewById(R.id.lv_right);
			lv_right.setVisibility(View.GONE);

			sortPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, true);
			sortPopupWindow.setTouchable(true);
			sortPopupWindow.setTouchInterceptor(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 这里如果返回true的话，touch事件将被拦截
					// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
					return false;
				}
			});
			view.findViewById(R.id.ll_container).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							sortPopupWindow.dismiss();
						}
					});
			ColorDrawable cd = new ColorDrawable(0xffffff);
			sortPopupWindow.setBackgroundDrawable(cd);
			sortPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							tv_sort.setSelected(false);
						}
					});

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					R.layout.item_popupwindow_left_shopping);

			for (int i = 0; i < sortData.length; i++) {
				adapter.add(sortData[i]);
			}
			lv_left.setAdapter(adapter);
			for (int i = 0; i < sortValue.length; i++) {
				if (i < lv_left.getCount()) {
					if (sort.equals(sortValue[i])) {
						lv_left.performItemClick(lv_left.getChildAt(i), i,
								lv_left.getItemIdAtPosition(i));
					}else{
						lv_left.performItemClick(lv_left.getChildAt(0), 0,
								lv_left.getItemIdAtPosition(0));
					}
				}
			}
			lv_left.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Guards all three parallel arrays. For example, position 1 sets the label
					// "评分优先", sort "score" and descOrder true.
					if (position < sortValue.length
							&& position < descOrderValue.length
							&& position < sortData.length) {
						tv_sort.setText(sortData[position]);
						sort = sortValue[position];
						descOrder = descOrderValue[position];
						// Unlike the other popups, whose dismiss listeners start the reload, this
						// popup starts the reload here; its dismiss listener only clears the tab
						// highlight.
						lv.onManualRefresh();
					}
					sortPopupWindow.dismiss();
				}
			});
		}
	}

	/**
	 * Loads the top-level categories, fills the left column, and preselects the parent that
	 * matches the launch filter.
	 */
	private void getCategoryData() {
		AppApplication.dataProvider
				.getShopTypeFather(new AjaxCallBack<Object>() {

					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Logger.i(TAG, "----getCategoryData():" + t.toString());
						handler.obtainMessage();
						try {
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							if (result != null
									&& "00000".equals(result
											.getCode())) {
								Type dataType = new TypeToken<ArrayList<ShopTypeParentBean>>() {
								}.getType();
								ArrayList<ShopTypeParentBean> tempData = null;
								if (result.getData() != null) {
									tempData = GsonUtil.getGson().fromJson(
											GsonUtil.getJson(result.getData()),
											dataType);
									categoryData.clear();
									categoryData.addAll(tempData);
								}

								if (categoryData != null
										&& categoryData.size() > 0) {
									adapter_left_category.clear();
									for (int i = 0; i < categoryData.size(); i++) {
										adapter_left_category
												.add(categoryData.get(i)
														.getType());
									}
									adapter_left_category
											.notifyDataSetChanged();
									// With a catid from the Intent, the matching parent is
									// clicked, or row 0 if there is no match; that click then
									// preselects subcatid among the children.
									if (!StringUtil.isNullOrEmpty(catid)) {
										int index = 0;
										for (int i = 0; i < categoryData.size(); i++) {
											if (i < lv_left_category
													.getCount()
													&& catid.equals(categoryData
															.get(i).getId())) {
												index = i;
												break;
											}
										}
										if (index < lv_left_category
												.getCount()) {
											lv_left_category
													.performItemClick(
															lv_left_category
																	.getChildAt(index),
															index,
															lv_left_category
																	.getItemIdAtPosition(index));
											lv_left_category
													.smoothScrollToPositionFromTop(
															index, 1);
										}
									} else if (!StringUtil
											.isNullOrEmpty(subcatid)) {
										// With only a child id, the parent is found by matching
										// the first two characters: child "ab12" selects the first
										// parent whose id starts with "ab". An id shorter than two
										// characters throws, and the catch below reports "查询失败".
										String subString3catid = subcatid
												.substring(0, 2);
										int fatherIndex = 0;
										for (int j = fatherIndex; j < categoryData
												.size(); j++) {
											if (j < lv_left_category.getCount()
													&& subString3catid
															.equals(categoryData
																	.get(j)
																	.getId()
																	.substring(
																			0,
																			2))) {
												fatherIndex = j;
												break;
											}
										}
										if (fatherIndex < lv_left_category
												.getCount()) {
											lv_left_category
													.performItemClick(
															lv_left_category
																	.getChildAt(fatherIndex),
															fatherIndex,
															lv_left_category
																	.getItemIdAtPosition(fatherIndex));
											lv_left_category
													.smoothScrollToPositionFromTop(
															fatherIndex, 1);
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = handler.obtainMessage();
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// Only the progress indicator is hidden here; no error message is posted
						// on transport failure.
						Logger.e(TAG, strMsg);
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
					}

				});
	}

	/**
	 * Loads the city list, sorts it, fills the left column, and clicks the row for the stored
	 * cityid, which in turn loads that city's districts.
	 */
	private void getCityData() {
		AppApplication.dataProvider.getCityList(new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, "----getCityData():" + t.toString());
				Message msg = handler.obtainMessage();
				try {
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null
							&& "00000".equals(result.getCode())) {
						Type dataType = new TypeToken<ArrayList<cityPopupListBean>>() {
						}.getType();
						ArrayList<cityPopupListBean> tempData = null;
						if (result.getData() != null) {
							tempData = GsonUtil.getGson().fromJson(
									GsonUtil.getJson(result.getData()),
									dataType);
							cityData.clear();
							if (tempData != null) {
								Comparator<cityPopupListBean> comparator = new Comparator<cityPopupListBean>() {
									@Override
									public int compare(cityPopupListBean lb,
											cityPopupListBean rb) {
										// Ascending by sort value: entries with sorts 3, 1, 2 end
										// up ordered 1, 2, 3.
										return lb.getSort() - rb.getSort();
									}
								};
								Collections.sort(tempData, comparator);
							}
							// Runs only inside the getData-not-null branch, and the branch above
							// empties cityData first.
							cityData.addAll(tempData);

						}

						if (cityData != null && cityData.size() > 0) {
							adapter_left_city.clear();
							for (int i = 0; i < cityData.size(); i++) {
								adapter_left_city.add(cityData.get(i)
										.getAreaName());
							}
							adapter_left_city.notifyDataSetChanged();
							// 搜索条件weidu
							int index = 0;
							for (int i = 0; i < cityData.size(); i++) {
								if (i < lv_left_city.getCount()
										&& cityid.equals(cityData.get(i)
												.getAreaNo())) {
									index = i;
									break;
								}
							}
							if (index < lv_left_city.getCount()) {
								lv_left_city.performItemClick(
										lv_left_city.getChildAt(index), index,
										lv_left_city.getItemIdAtPosition(index));
								lv_left_city.smoothScrollToPositionFromTop(
										index, 1);
							}
						}
					} else {
						msg.what = Common.ERROR;
						msg.obj = result == null ? "查询失败" : result.getMsg();
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, strMsg);
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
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
		// Switches the list between the loading, loaded and no-more states for the network layer
		// and SearchResultSuccess.
		switch (msg.what) {
		case Common.SUCCESS:
			// 搜索数据返回
			switch (msg.arg1) {
			case searchCode:
				SearchResultSuccess(msg.obj);
				break;
			}
			break;
		case Common.REFRESH:
			// Hands the whole accumulated list to the adapter and ends both the pull-to-refresh
			// and load-more spinners.
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		case Common.HIDEMORE:
			// Sent when a page comes back shorter than pageSize, meaning no further pages exist.
			lv.hideMoreload();
			break;
		case Common.LVCANCEL:
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void SearchResultSuccess(Object obj) {
		if (data != null) {
			ArrayList<SearchResultBean> tempData = (ArrayList<SearchResultBean>) obj;
			if (tempData == null || tempData.size() < pageSize) {
				if (pageNo == pageStartNo) {
					data.clear();
					// 搜索结果为空时显示图片提示
					imgTip.setVisibility(View.VISIBLE);
				}
				handler.sendEmptyMessage(Common.HIDEMORE);
				handler.sendEmptyMessage(Common.REFRESH);
			}

			if (tempData != null) {
				// 搜索结果不为空时关闭显示图片提示
				if (!tempData.isEmpty()) {
					imgTip.setVisibility(View.GONE);
				}
				if (pageNo == pageStartNo) {
					// 添加搜索历史
					if (searchHistoryDBUtils == null)
						searchHistoryDBUtils = new SearchHistoryDBUtils(context);
					// History gets one keyword entry per first page, so loading later pages of the
					// same search adds nothing.
					if (!StringUtil.isNullOrEmpty(keyword))
						searchHistoryDBUtils.add_history(new SearchHistoryBean(
								keyword));
					data.clear();
				}
				data.addAll(tempData);
				handler.sendEmptyMessage(Common.REFRESH);
			} else {
				// A null page after page 1 steps pageNo back, so the next load-more asks for the
				// same page again.
				if (pageNo > 1) {
					pageNo--;
				}
			}
		}

	}

	@Override
	public void onCancel() {
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		// pageNo advances before the request; SearchResultSuccess steps it back if the reply is
		// null.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		// Any refresh, including each filter change, restarts paging at the first page.
		pageNo = pageStartNo;
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, MidDetailActivity.class);
		// List positions count header rows, so with one header the tap at position 1 maps to data
		// index 0.
		SearchResultBean resultBean = data.get(position
				- lv.getHeaderViewsCount());
		intent.putExtra("id", resultBean.getId());
		
		if (searchHistoryDBUtils == null)
			searchHistoryDBUtils = new SearchHistoryDBUtils(context);
		SearchHistoryBean temp = new SearchHistoryBean();
		//显示详情，则放入历史记录
		temp.setId(resultBean.getId());
		temp.setShopAddress(resultBean.getShopAddress());
		temp.setShopName(resultBean.getShopName());
		temp.setQueriesNum(resultBean.getQueriesNum());
		temp.setAuthentication(resultBean.getAuthentication());
		temp.setScore(resultBean.getScore());
		// 如果图片不为null
		if (!StringUtil.isNullOrEmpty(resultBean.getImage())) {
			//放入image图标，以便历史记录显示
			temp.setImage(resultBean.getImage());
		}
		searchHistoryDBUtils.add_history(temp);

		startActivity(intent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Press-and-hold to talk: ACTION_DOWN starts recognition and ACTION_UP or ACTION_CANCEL
		// stops it. The selected state makes each start and stop happen once per press.
		if (v.getId() == R.id.btn_search_speak) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!btn_voice.isSelected()) {
					btn_voice.setSelected(true);
					btn_voice.setText("松开 取消");
					btn_voice
							.setBackgroundResource(R.drawable.im_search_btn_bg_pressed);
					mSpeechUtil.start();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (btn_voice.isSelected()) {
					btn_voice.setText("按下 说话");
					btn_voice.setSelected(false);
					btn_voice
							.setBackgroundResource(R.drawable.im_search_btn_bg_normal);
					mSpeechUtil.stop();
				}
				break;
			}

			// Consumes every event on the talk button so it never also fires a normal click.
			return true;
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// An empty box leaves all filters unchanged and only shows a toast.
			String input = et_keyword.getText().toString();
			if(!StringUtil.isNullOrEmpty(input)) {
				keyword = input;
				// A new typed keyword clears both category filters, while the city and district
				// filters stay.
				subcatid = "";
				catid = "";
				lv.onManualRefresh();
			} else
				showCustomToast("关键字不能为空");
			break;
		case R.id.iv_search_voice_keyboard:
			// Toggles between typing and voice input: selected means voice mode, which hides the
			// text box and search button and shows the talk button.
			if (iv_left.isSelected()) {
				iv_left.setSelected(false);
				iv_left.setImageResource(R.drawable.im_search_btn_voice);
				et_keyword.setVisibility(View.VISIBLE);
				btn_search.setVisibility(View.VISIBLE);
				btn_voice.setVisibility(View.GONE);
			} else {
				iv_left.setImageResource(R.drawable.im_search_btn_keyboard);
				iv_left.setSelected(true);
				et_keyword.setVisibility(View.GONE);
				btn_search.setVisibility(View.GONE);
				btn_voice.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 语音识别监听器
	 */
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	/**
	 * Recognition fragments are keyed by their "sn" field in a LinkedHashMap, so they join in
	 * arrival order. When a result has "ls" true, the fragments are joined, the map is cleared and
	 * the text is searched. For example, "附近" then "餐厅" gives "附近餐厅". If the JSON cannot be
	 * parsed, the fragment is stored under a null key and ls stays false.
	 */
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
		// 返回结果
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.parseIatResult(results.getResultString());
			String sn = null;
			boolean ls = false;
			try {
				JSONObject resultJson = new JSONObject(results.getResultString());
				sn = resultJson.optString("sn");
				ls = resultJson.optBoolean("ls");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mIatResults.put(sn, text);

			if (ls) {
				StringBuffer resultBuffer = new StringBuffer();
				for (String key : mIatResults.keySet()) {
					resultBuffer.append(mIatResults.get(key));
				}
				String keyword = resultBuffer.toString();
				mIatResults.clear();
				printResult(keyword);
			}
		}

		@Override
		public void onError(SpeechError error) {
		}

	};

	/**
	 * Does the same as a typed search with the recognized text: it replaces the keyword, clears
	 * both category filters, shows the text in the box and reloads. Empty text is ignored.
	 */
	private void printResult(String keyword) {
		if (!StringUtil.isNullOrEmpty(keyword)) {
			this.keyword = keyword;
			//区域、类别清空，再按照关键字查询
			subcatid = "";
			catid = "";
			if(!StringUtil.isNullOrEmpty(keyword))
				//显示输入框里面的内容
				et_keyword.setText(keyword);
			lv.onManualRefresh();
		}
	}
	
	/**
	 * Refetches the city list if it came back empty earlier, then opens the popup under the city
	 * tab and highlights the tab until the popup closes.
	 */
	public void toCountrySelect(View view) {
		if (cityData != null && cityData.size() == 0) {
			getCityData();
		}
		if (cityPopupWindow == null) {
			initCityPopupWindow();
		}
		if (cityData != null) {
			cityPopupWindow.showAsDropDown(tv_city);
			tv_city.setSelected(true);
		}
	}

	/**
	 * Always opens the sort popup under its tab; the sort options are fixed and never fetched.
	 */
	public void toSort(View view) {
		if (sortPopupWindow == null) {
			initSortPopupWindow();
		}
		sortPopupWindow.showAsDropDown(tv_sort);
		tv_sort.setSelected(true);
	}

	/**
	 * Refetches the categories if none have loaded yet, then opens the popup under the category
	 * tab and highlights the tab until the popup closes.
	 */
	public void toCategory(View view) {
		if (categoryData != null && categoryData.size() == 0) {
			getCategoryData();
		}
		if (categoryPopupWindow == null) {
			initCategoryPopupWindow();
		}
		if (categoryData != null) {
			categoryPopupWindow.showAsDropDown(tv_catagory);
			tv_catagory.setSelected(true);
		}
	}
}
