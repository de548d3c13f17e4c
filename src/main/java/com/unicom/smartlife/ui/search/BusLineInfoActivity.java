/*
 * Shows the details of one bus line. The line uid comes from the "uId" intent extra, and the city
 * comes from the saved city preference. One Baidu bus line search is issued from initView, and
 * onGetBusLineResult receives the answer, stores it in busLineResult and calls initData. initData
 * fills the title, the two end stations, the service hours and the station list. Tapping a station
 * opens BuslineStationInfoActivity with that station's name and uid, taken from the stored result.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.BuslineInfoAdapter;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 公交线路详情
 */
public class BusLineInfoActivity extends MyBaseActivity implements
		AdapterView.OnItemClickListener, OnGetBusLineSearchResultListener {
	private final String TAG = "BusLineInfoActivity";
	private String city;

	private TextView tv_start_station, tv_end_station, tv_start_time,
			tv_end_time;
	private ListView lv_busline;

	/**
	 * Created in initView with this activity as its result listener, so answers arrive in
	 * onGetBusLineResult; onDestroy destroys it and sets it to null.
	 */
	private BusLineSearch mBusLineSearch = null;
	private String uId;
	/**
	 * Last successful search result, null until one arrives; onItemClick uses it to map a list
	 * position back to a station.
	 */
	private BusLineResult busLineResult;

	private BuslineInfoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The city must be read before initView, because initView ends by calling
		// searchBusLineInfo, which needs it.
		city = AppApplication.preferenceProvider.getCitySelected();
		setContentView(R.layout.activity_bus_line_info);
		initView();
	}

	private void initView() {
		initTitle();
		tv_start_station = (TextView) findViewById(R.id.tv_start_station);
		tv_end_station = (TextView) findViewById(R.id.tv_end_station);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);

		lv_busline = (ListView) findViewById(R.id.lv_busline);

		adapter = new BuslineInfoAdapter(context);
		lv_busline.setAdapter(adapter);
		lv_busline.setOnItemClickListener(this);

		// Both search screens put the chosen line's uid under this same "uId" key.
		uId = getIntent().getStringExtra("uId");

		mBusLineSearch = BusLineSearch.newInstance();
		// The listener is registered before searchBusLineInfo runs, so the result of the first
		// search reaches onGetBusLineResult.
		mBusLineSearch.setOnGetBusLineSearchResultListener(this);

		searchBusLineInfo();
	}

	private void searchBusLineInfo() {
		// If either check fails, a toast is shown and no search is issued, so the progress message
		// is never sent.
		if (StringUtil.isNullOrEmpty(uId)) {
			showCustomToast("公交信息有误");
			return;
		}
		if (StringUtil.isNullOrEmpty(city)) {
			showCustomToast("城市选择有误");
			return;
		}
		mBusLineSearch.searchBusLine((new BusLineSearchOption()).city(city)
				.uid(uId));
		// show progress dialog
		handler.sendEmptyMessage(Common.SHOWPROGRESS);
	}

	@Override
	public void onGetBusLineResult(BusLineResult busLineResult) {
		// hide progress dialog
		handler.sendEmptyMessage(Common.HIDEPROGRESS);
		// A null result or any error code other than NO_ERROR leaves the earlier busLineResult and
		// the views as they were.
		if (busLineResult != null
				&& busLineResult.error == SearchResult.ERRORNO.NO_ERROR) {
			this.busLineResult = busLineResult;
			initData();
		} else {
			showCustomToast("抱歉，未找到结果");
		}
	}

	private void initData() {
		if (busLineResult == null) {
			showCustomToast("查询到的公交信息有误");
		} else {
			String name = busLineResult.getBusLineName();
			// The title is the text before the first "(": "1路(火车站-公园)" gives "1路". With no "("
			// indexOf returns -1 and the title is left unchanged.
			int end = name.indexOf("(", 0);
			if (end >= 0) {
				setTitleMid(name.substring(0, end));
			}
			List<BusLineResult.BusStation> station = busLineResult.getStations();
			// The first and last stations are the two ends of the line; a one-station list shows
			// the same name twice, and a null or empty list leaves both views untouched.
			if (station != null && station.size() > 0) {
				int ed = station.size() - 1;
				String startStation = station.get(0).getTitle();
				String endStation = station.get(ed).getTitle();
				tv_start_station.setText(startStation);
				tv_end_station.setText(endStation);
			}

			Date startDate = busLineResult.getStartTime();
			Date endDate = busLineResult.getEndTime();
			// Times are formatted on a 24-hour clock, so a 17:05 start shows as "17:05". They are
			// set only when both times are present.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			if (startDate != null && endDate != null) {
				String startTime = sdf.format(startDate);
				String endTime = sdf.format(endDate);
				tv_start_time.setText(startTime);
				tv_end_time.setText(endTime);
			}

			// The adapter receives the same list object returned by getStations, so list position
			// i is getStations().get(i), which onItemClick relies on.
			adapter.setData(station);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		if (mBusLineSearch != null) {
			mBusLineSearch.destroy();
			mBusLineSearch = null;
		}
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, BuslineStationInfoActivity.class);
		// The size check keeps position inside the station list. When it fails, the station screen
		// is still started, only without the two extras.
		if (busLineResult != null && busLineResult.getStations() != null
				&& busLineResult.getStations().size() > position) {
			intent.putExtra("stationName", busLineResult.getStations()
					.get(position).getTitle());
			intent.putExtra("stationUid", busLineResult.getStations()
					.get(position).getUid());
		}
		startActivity(intent);
	}

}
