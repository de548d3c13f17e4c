/*
 * Finds the bus and subway lines that match a keyword in two stages. A Baidu POI search in the
 * selected city collects the uids of POIs whose type is a bus or subway line. SearchNextBusline
 * then runs one bus line search per uid, and each onGetBusLineResult callback starts the next one,
 * adding every successful result to mData as a BuslinesResultBean. When the index passes the last
 * uid, a REFRESH message makes handleMsg hand mData to the list. Tapping a row records it in
 * history, opens BusLineInfoActivity and closes this screen.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.BuslinesResultAdapter;
import com.unicom.smartlife.bean.BuslinesResultBean;
import com.unicom.smartlife.db.BusLineDBUtils;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交搜索查询列表
 */
public class BusLineSearchListActivity extends MyBaseActivity implements
		OnGetPoiSearchResultListener, OnGetBusLineSearchResultListener,
		AdapterView.OnItemClickListener {
	private final String TAG = "BusLineSearchListActivity";
	private String keyword;
	private String city;

	private ListView lv;
	private ArrayList<BusLineResult> data;
	private ArrayList<BuslinesResultBean> mData;
	private BuslinesResultAdapter adapter;

	private PoiSearch mSearch = null;
	/**
	 * Uids of the line POIs from the latest POI search, in result order; busLineIndex points at
	 * the next one to search.
	 */
	private List<String> busLineIDList = null;
	private BusLineSearch mBusLineSearch = null;

	private BusLineDBUtils busLineDBUtils;

	/**
	 * Index of the next uid to search. searchPoi resets it to 0, and SearchNextBusline advances it
	 * each time it issues a request.
	 */
	private int busLineIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		city = AppApplication.preferenceProvider.getCitySelected();
		setContentView(R.layout.activity_bus_line_search_list);
		initView();
	}

	@Override
	protected void onDestroy() {
		if (data != null) {
			data.clear();
		}
		if (busLineIDList != null) {
			busLineIDList.clear();
		}
		if (data != null) {
			data.clear();
		}
		if (mData != null) {
			mData.clear();
		}
		// Both Baidu search instances created in initView are destroyed here.
		if (mSearch != null) {
			mSearch.destroy();
		}
		if (mBusLineSearch != null) {
			mBusLineSearch.destroy();
		}
		super.onDestroy();
	}

	private void initView() {
		initTitle();
		keyword = getIntent().getStringExtra("keyword");
		lv = (ListView) findViewById(R.id.lv_busline);
		mData = new ArrayList<BuslinesResultBean>();
		adapter = new BuslinesResultAdapter(context);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		busLineIDList = new ArrayList<String>();
		mSearch = PoiSearch.newInstance();
		mSearch.setOnGetPoiSearchResultListener(this);

		data = new ArrayList<BusLineResult>();
		mBusLineSearch = BusLineSearch.newInstance();
		mBusLineSearch.setOnGetBusLineSearchResultListener(this);

		busLineDBUtils = new BusLineDBUtils(context);

		// With an empty keyword only the toast appears; no search runs and the list stays empty.
		if (StringUtil.isNullOrEmpty(keyword)) {
			showCustomToast("关键字不能为空");
			return;
		} else {
			setTitleMid("关键字：" + keyword);
			// searchPoi ignores its View argument, so null can be passed here.
			searchPoi(null);
		}
	}

	public void searchPoi(View v) {
		if (StringUtil.isNullOrEmpty(city)) {
			showCustomToast("城市选择有误");
			return;
		}
		if (StringUtil.isNullOrEmpty(keyword)) {
			showCustomToast("公交线路为空");
			return;
		}
		// Resetting all three lets a repeated search start again from the first uid with an empty
		// result list.
		busLineIndex = 0;
		busLineIDList.clear();
		mData.clear();

		mSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(
				keyword));
		// show progress dialog
		handler.sendEmptyMessage(Common.SHOWPROGRESS);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			busLineIDList.clear();
			// Only BUS_LINE and SUBWAY_LINE POIs are kept; stops and other places are dropped.
			// POIs [a stop, line A, line B] give the uid list [A, B].
			for (PoiInfo poi : result.getAllPoi()) {
				if (poi.type == PoiInfo.POITYPE.BUS_LINE
						|| poi.type == PoiInfo.POITYPE.SUBWAY_LINE) {
					busLineIDList.add(poi.uid);
				}
			}
			// Starts the chain. With no line POIs the index 0 already equals the size 0, so
			// REFRESH and HIDEPROGRESS are sent at once and the list shows nothing.
			SearchNextBusline();
		} else {
			showCustomToast("抱歉，未找到结果");
			handler.sendEmptyMessage(Common.HIDEPROGRESS);
			// On a failed POI search the screen closes after the toast.
			finish();
		}
	}

	/**
	 * Searches the bus lines found by the POI search one after another;
	 * once all are done, the list is refreshed.
	 */
	public void SearchNextBusline() {
		// An index at or past the end means every uid has been searched. REFRESH makes handleMsg
		// push mData to the list.
		if (busLineIndex >= busLineIDList.size()) {
			handler.sendEmptyMessage(Common.REFRESH);
			handler.sendEmptyMessage(Common.HIDEPROGRESS);
			return;
		}
		if (busLineIndex >= 0 && busLineIndex < busLineIDList.size()
				&& busLineIDList.size() > 0) {
			// Only one request is in flight at a time, and the next starts from
			// onGetBusLineResult. With two uids: index 0 searches uid0 and becomes 1; its callback
			// searches uid1 and the index becomes 2; the next callback finds 2 >= 2 and refreshes.
			mBusLineSearch
					.searchBusLine((new BusLineSearchOption()).city(city).uid(
							busLineIDList.get(busLineIndex)));
			busLineIndex++;
		}
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			BuslinesResultBean bean = new BuslinesResultBean(result);
			// Results are appended in callback order, which matches the uid order because requests
			// run one at a time.
			mData.add(bean);
			SearchNextBusline();
		} else {
			handler.sendEmptyMessage(Common.HIDEPROGRESS);
			showCustomToast("抱歉，未找到结果");
			// A failed line is skipped, but the chain still moves on, so one bad uid does not stop
			// the remaining searches.
			SearchNextBusline();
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
		// REFRESH is sent only by SearchNextBusline once the chain ends. Handing mData to the
		// adapter keeps list positions aligned with mData for onItemClick.
		case Common.REFRESH:
			if (mData != null) {
				adapter.setData(mData);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		addHistory(mData.get(position));
		Intent intent = new Intent(context, BusLineInfoActivity.class);
		if (mData != null && mData.get(position) != null) {
			intent.putExtra("uId", mData.get(position).getUid());
		}
		startActivity(intent);
		// Closing this screen means leaving the detail screen returns to the screen that started
		// this one.
		finish();
	}

	void addHistory(BuslinesResultBean buslinesResultBean) {
		// The same uid is removed before re-storing, so it ends up stored once, under the current
		// city and with the history flag.
		if (hasedHistory(buslinesResultBean)) {
			busLineDBUtils.deleteBusline(buslinesResultBean);
		}
		buslinesResultBean.setCity(city);
		buslinesResultBean.setHistory(true);
		busLineDBUtils.createOrUpdate(buslinesResultBean);
	}

	private boolean hasedHistory(BuslinesResultBean buslinesResultBean) {
		boolean result = false;
		// Every stored line is compared by uid, regardless of city; the first match returns true,
		// and a null or empty table gives false.
		ArrayList<BuslinesResultBean> allHistory = busLineDBUtils
				.getAllBusline();
		if (allHistory != null && allHistory.size() > 0) {
			for (BuslinesResultBean bean : allHistory) {
				if (bean.getUid().equals(buslinesResultBean.getUid())) {
					return true;
				}
			}
		}
		return result;
	}
}
