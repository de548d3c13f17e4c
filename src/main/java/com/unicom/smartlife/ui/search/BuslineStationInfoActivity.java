/*
 * Shows, for one stop, each bus or subway line that serves it and the stop that follows on that
 * line. onCreate takes the stop uid and name from the Intent, and initData asks for that stop's
 * POI detail; onGetPoiDetailResult splits the detail's address on ';' into line names. searchPoi
 * and onGetPoiResult walk those names one at a time, each keyword search adding line uids, until a
 * page's worth of names is done. SearchNextBusline and onGetBusLineResult then look the uids up in
 * turn and keep the lines whose station list holds this stop. Each step is started from the
 * previous step's callback, and REFRESH finally hands mData to the adapter.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.BuslineStationInfoAdapter;
import com.unicom.smartlife.bean.BuslinesResultBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BuslineStationInfoActivity extends MyBaseActivity implements
		OnGetPoiSearchResultListener, OnGetBusLineSearchResultListener,
		AdapterView.OnItemClickListener, MoMoRefreshListView.OnMoreListener {
	private final String TAG = BuslineStationInfoActivity.class
			.getSimpleName();
	private MoMoRefreshListView lv;
	private BuslineStationInfoAdapter adapter;
	private String city;
	private String uId;
	private String stationName;
	/**
	 * Line names taken from the stop detail's address; entries may be empty, and searchPoi skips
	 * those.
	 */
	private String[] allBusLines;
	/**
	 * Position in allBusLines of the next name to search; paging compares it against pageNo *
	 * pageSize.
	 */
	private int buslineNameIndex = 0;
	/**
	 * Lines that pass the station match; the adapter shows this list and onItemClick indexes into
	 * it.
	 */
	private ArrayList<BuslinesResultBean> mData;

	private PoiSearch mSearch = null;
	private BusLineSearch mBusLineSearch = null;

	// 储存搜索出来的busLineID
	private List<String> busLineIDList = null;
	private int busLineIdIndex = 0;

	// 起始页码
	private final int pageStartNo = 1;
	// 页码
	private int pageNo = pageStartNo;
	/**
	 * Counts line names per page, not result rows: one name can yield several uids or none.
	 */
	private int pageSize = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		city = AppApplication.preferenceProvider.getCitySelected();
		setContentView(R.layout.activity_busline_station_info);
		initView();
	}

	@Override
	protected void onDestroy() {
		if (null != mData) {
			mData.clear();
		}

		if (busLineIDList != null)
			busLineIDList.clear();

		if (mSearch != null)
			mSearch.destroy();
		if (mBusLineSearch != null)
			mBusLineSearch.destroy();

		super.onDestroy();
	}

	private void initView() {
		initTitle();
		setTitleMid("");
		// Both extras drive everything below: the uid starts the detail search, and the name is
		// matched against each line's stations.
		uId = getIntent().getStringExtra("stationUid");
		stationName = getIntent().getStringExtra("stationName");
		if (!StringUtil.isNullOrEmpty(stationName)) {
			setTitleMid(stationName);
		}
		lv = (MoMoRefreshListView) findViewById(R.id.lv_station);
		adapter = new BuslineStationInfoAdapter(context);
		lv.setOnMoreListener(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		mData = new ArrayList<BuslinesResultBean>();
		busLineIDList = new ArrayList<String>();
		// 初始化搜索模块，注册事件监听
		mSearch = PoiSearch.newInstance();
		mSearch.setOnGetPoiSearchResultListener(this);
		mBusLineSearch = BusLineSearch.newInstance();
		mBusLineSearch.setOnGetBusLineSearchResultListener(this);
		initData();
	}

	private void initData() {
		if (StringUtil.isNullOrEmpty(city))
			showCustomToast("城市选择有误");
		else if (StringUtil.isNullOrEmpty(uId)) {
			showCustomToast("车站信息有误");
		} else {
			buslineNameIndex = 0;
			mSearch.searchPoiDetail((new PoiDetailSearchOption())
					.poiUid(uId));
			// The progress shown here is cleared when REFRESH reaches handleMsg.
			handler.sendEmptyMessage(Common.SHOWPROGRESS);
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showCustomToast("抱歉，未找到结果");
			handler.sendEmptyMessage(Common.REFRESH);
		} else {
			if (!StringUtil.isNullOrEmpty(result.getAddress())) {
				// Each piece becomes one keyword search; for example "A;;B" gives three names, the
				// middle one empty.
				allBusLines = result.getAddress().split(";");
				buslineNameIndex = 0;
				// All cursors and results start over because a new name list begins; old uids
				// would otherwise be looked up again.
				busLineIDList.clear();
				busLineIdIndex = 0;
				mData.clear();
				searchPoi();
			} else {
				// With no names there is nothing to search, so the list is redrawn from whatever
				// mData already holds.
				handler.sendEmptyMessage(Common.REFRESH);
			}
		}
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
	}

	public void searchPoi() {
		if (StringUtil.isNullOrEmpty(city))
			showCustomToast("城市选择有误");
		else if (buslineNameIndex < allBusLines.length) {
			// Empty names are skipped by recursion, one call per consecutive empty entry.
			if (StringUtil.isNullOrEmpty(allBusLines[buslineNameIndex])) {
				buslineNameIndex++;
				searchPoi();
			} else {
				mSearch.searchInCity((new PoiCitySearchOption()).city(city)
						.keyword(allBusLines[buslineNameIndex]));
			}

		}

	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showCustomToast("抱歉，未找到结果");
		} else {
			List<PoiInfo> allPois = result.getAllPoi();
			// Only bus and subway line POIs are kept, since their uids are what BusLineSearch is
			// given; other places the keyword finds are dropped.
			for (PoiInfo info : allPois) {
				if (info.type == PoiInfo.POITYPE.BUS_LINE
						|| info.type == PoiInfo.POITYPE.SUBWAY_LINE)
					busLineIDList.add(info.uid);
			}
		}
		// 继续查询下一个公交线路名称
		buslineNameIndex++;

		// Paging happens here. With pageSize 2, page 1 stops after names 0 and 1 (index 2) and
		// starts the line lookups. Passing the last name hides load-more instead.
		if (buslineNameIndex >= allBusLines.length) {
			handler.sendEmptyMessage(Common.HIDEMORE);
			SearchNextBusline();
		} else if (buslineNameIndex >= (pageNo * pageSize)) {
			SearchNextBusline();
		} else {
			searchPoi();
		}

	}

	/**
	 * Looks up one collected uid per call. onGetBusLineResult calls back here, so the chain runs
	 * until every uid is used, and then REFRESH shows mData. busLineIdIndex is not reset between
	 * pages, so each page only looks up the uids added since the last page.
	 */
	public void SearchNextBusline() {
		if (busLineIdIndex >= busLineIDList.size()) {
			handler.sendEmptyMessage(Common.REFRESH);
		} else if (busLineIdIndex >= 0 && busLineIdIndex < busLineIDList.size()
				&& busLineIDList.size() > 0) {
			mBusLineSearch.searchBusLine((new BusLineSearchOption())
					.city(city).uid(busLineIDList.get(busLineIdIndex)));
			busLineIdIndex++;
		}
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		// A failed lookup adds nothing but still falls through to SearchNextBusline, so the chain
		// moves on to the next uid.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

		} else {
			BuslinesResultBean bean = new BuslinesResultBean(result);

			if (!StringUtil.isNullOrEmpty(stationName)) {
				int index = -1;
				List<BusLineResult.BusStation> stations = result.getStations();
				// Names are compared with one trailing 站 removed from each side, so "X站" matches
				// "X"; a 站 anywhere else in the name is kept.
				for (int i = 0; i < stations.size(); i++) {
					String str = stations.get(i).getTitle();
					String temp1 = str;
					String temp2 = stationName;
					int strEndindex = str.lastIndexOf("站");
					int strStationNameIndex = stationName.lastIndexOf("站");
					if (strEndindex == (str.length() - 1))
						temp1 = str.substring(0, strEndindex);
					if (strStationNameIndex == (stationName.length() - 1))
						temp2 = stationName.substring(0, strStationNameIndex);
					if (temp1.equals(temp2)) {
						index = i;
						break;
					}
				}
				if (index != -1) {
					// The last station has no successor: with 12 stations, a match at index 11
					// gets the end-of-line text, while a match at index 5 gets the title at index
					// 6.
					if (index >= stations.size() - 1)
						bean.setNextStation("已经是终点站了");
					else
						bean.setNextStation(stations.get(index + 1).getTitle());
					// Lines whose stations never include this stop are left out of mData.
					mData.add(bean);
				}
				stations.clear();
			}

		}
		// 循环查找下一个公交线路
		SearchNextBusline();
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
		case Common.REFRESH:
			// Progress is hidden and load-more is marked done before the list is redrawn.
			handler.sendEmptyMessage(Common.HIDEPROGRESS);
			lv.onMoreloadComplete();
			showData();
			break;
		case Common.HIDEMORE:
			lv.hideMoreload();
			break;

		}
	}

	private void showData() {
		if (mData != null) {
			adapter.setData(mData);

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, BusLineInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// List positions count header views, so those are subtracted before indexing mData.
		intent.putExtra("uId", mData.get(position - lv.getHeaderViewsCount())
				.getUid());
		startActivity(intent);

	}

	@Override
	public void onMore() {
		// The next batch continues from wherever buslineNameIndex stopped; for page 2 the limit
		// pageNo * pageSize is 4, so names at index 2 and 3 make up that batch.
		handler.sendEmptyMessage(Common.SHOWPROGRESS);
		searchPoi();
		pageNo = pageNo + 1;
	}
}
