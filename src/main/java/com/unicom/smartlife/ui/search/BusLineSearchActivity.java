/*
 * Entry screen for bus line search. On every resume it shows the stored search history for the
 * selected city, newest first. A typed keyword is passed to BusLineSearchListActivity. Tapping a
 * history entry records it again through addHistory and opens BusLineInfoActivity with its uid.
 * The clear button deletes the entries shown and reloads the list. The database helper is created
 * in initView and released in onDestroy.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.BuslinesResultAdapter;
import com.unicom.smartlife.bean.BuslinesResultBean;
import com.unicom.smartlife.db.BusLineDBUtils;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 公交检索入口
 */
public class BusLineSearchActivity extends MyBaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private final String TAG = "BusLineSearchActivity";
	private String buslineStr;
	private String city;

	private TextView tv_city, tv_clear;
	private EditText et_busline;

	private ListView lv;
	/**
	 * The history list currently shown. initHistory replaces it, and the same object is given to
	 * the adapter, so list positions index into it directly.
	 */
	private ArrayList<BuslinesResultBean> mData;
	private BuslinesResultAdapter adapter;

	private BusLineDBUtils busLineDBUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		city = AppApplication.preferenceProvider.getCitySelected();
		setContentView(R.layout.activity_busline_search);
		initView();
	}

	private void initView() {
		initTitle();
		setTitleMid("公交线路查询");

		et_busline = (EditText) findViewById(R.id.et_busline);
		tv_city = (TextView) findViewById(R.id.tv_city);
		if (!StringUtil.isNullOrEmpty(city))
			tv_city.setText(city);

		tv_clear = (TextView) findViewById(R.id.tv_clear);

		lv = (ListView) findViewById(R.id.lv_busline);
		mData = new ArrayList<BuslinesResultBean>();
		adapter = new BuslinesResultAdapter(context);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(this);
		tv_clear.setOnClickListener(this);

		busLineDBUtils = new BusLineDBUtils(context);
	}

	@Override
	protected void onResume() {
		// History is reloaded on each resume, so entries added here or on the result list screen
		// appear when the user comes back.
		initHistory();
		super.onResume();
	}

	private void initHistory() {
		mData = busLineDBUtils.getBuslinesByCity(city);
		if (mData != null) {
			// Reversing in place shows the last row returned by getBuslinesByCity first. A null
			// result leaves the adapter with its earlier data.
			Collections.reverse(mData);
			adapter.setData(mData);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		if (busLineDBUtils != null) {
			busLineDBUtils.release();
		}
		if (mData != null) {
			mData.clear();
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

	/**
	 * The View argument is not used. The keyword travels under the "keyword" extra, which
	 * BusLineSearchListActivity reads in its initView.
	 */
	public void initList(View v) {
		String keyword = et_busline.getText().toString();
		if (StringUtil.isNullOrEmpty(keyword)) {
			showCustomToast("关键字不能为空");
			return;
		}
		Intent intent = new Intent(context, BusLineSearchListActivity.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// History is updated before the detail screen starts, so the chosen line is stored again
		// under the current city.
		addHistory(mData.get(position));
		Intent intent = new Intent(context, BusLineInfoActivity.class);
		if (mData != null && mData.get(position) != null) {
			intent.putExtra("uId", mData.get(position).getUid());
		}
		startActivity(intent);
	}

	/**
	 * Any stored entry with the same uid is first removed through deleteBusline. The bean is then
	 * stored with the current city and the history flag, so re-selecting a line stores it again
	 * instead of listing it twice.
	 */
	void addHistory(BuslinesResultBean buslinesResultBean) {
		if (hasedHistory(buslinesResultBean)) {
			busLineDBUtils.deleteBusline(buslinesResultBean);
		}
		buslinesResultBean.setCity(city);
		buslinesResultBean.setHistory(true);
		busLineDBUtils.createOrUpdate(buslinesResultBean);
	}

	/**
	 * Scans every stored line from every city, not just the current one, comparing uids with
	 * equals. It returns true on the first match; a null or empty table gives false.
	 */
	private boolean hasedHistory(BuslinesResultBean buslinesResultBean) {
		boolean result = false;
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_clear:
			// Only the entries on screen, which are this city's history, are deleted. The list is
			// then reloaded from the database, so it shows whatever remains.
			for (BuslinesResultBean buslinesResultBean : mData) {
				busLineDBUtils.deleteBusline(buslinesResultBean);
			}
			mData.clear();
			initHistory();
			break;
		default:
			break;
		}
	}
}
