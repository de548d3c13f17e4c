/*
 * Shows a paged list of service guides for one category, taken from the typeid, listTitle and
 * BanshiType intent extras. Requests go through GetBanshiByCoditionParse. Its replies come back to
 * handleMsg, which hands matching results to SearchResultSuccess. That method merges each page
 * into data and posts REFRESH or HIDEMORE to update the list. A manual refresh starts on every
 * onResume, and tapping a row opens the guide's detail page.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.BanshiListAdapter;
import com.unicom.smartlife.bean.BanshiBean;
import com.unicom.smartlife.provider.parse.city.more.GetBanshiByCoditionParse;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.util.ArrayList;

public class BanshiListActivity extends MyBaseActivity implements
		AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener,
		MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener,
		View.OnClickListener {
	private static final String TAG = "BanshiListActivity";
	private Context context;
	private BanshiListAdapter adapter;
	private ArrayList<BanshiBean> data;
	private MoMoRefreshListView lv;
	private GetBanshiByCoditionParse getBanshiByCoditionParse;
	/** 获取数据检索 **/
	private final int searchCode = 123122;
	// 分页控制
	private final int pageStartNo = 1;
	private int pageSize = 10;
	/**
	 * onMore advances this before requesting; a null page rolls it back, but never below
	 * pageStartNo.
	 */
	private int pageNo = pageStartNo;
	private String typeid="";
	private String banshiType="";
	private String listTitle="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banshi_list);
		Intent intent = getIntent();
		listTitle = intent.getStringExtra("listTitle");
		typeid = intent.getStringExtra("typeid");
		// BanshiType selects the company or person query in initData; any other value makes
		// initData send nothing.
		banshiType = intent.getStringExtra("BanshiType");
		
		initTitle();
		setTitleMid(listTitle);

		lv = (MoMoRefreshListView) findViewById(R.id.lv);
		adapter = new BanshiListAdapter(this);
		data = new ArrayList<BanshiBean>();

		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnMoreListener(this);
		lv.setOnCancelListener(this);

		// The parser posts results back through handler; handleMsg accepts only a SUCCESS message
		// whose arg1 equals searchCode.
		getBanshiByCoditionParse = new GetBanshiByCoditionParse(this,
				searchCode, handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so coming back from a detail page reloads the
		// list.
		lv.onManualRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (data != null) {
			data.clear();
			data = null;
		}
	}

	/** 获取数据 **/
	public void initData() {
		if (BanshiFragment.TYPE_COMPANY.equals(banshiType)) {
			getBanshiByCoditionParse.getcompany(typeid, pageNo);
		} else if (BanshiFragment.TYPE_PERSON.equals(banshiType)) {
			// The person query takes two extra string arguments, passed empty here.
			getBanshiByCoditionParse.getPerson(typeid, pageNo, "", "");
		}
		
	}
	
	/** 返回事件 **/
	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	/** 右边事件 **/
	@Override
	protected void onRightClick(View v) {
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case Common.SUCCESS:
			switch (msg.arg1) {
			case searchCode:
				SearchResultSuccess(msg.obj);
				break;
			default:
				break;
			}
			break;
		case Common.REFRESH:
			adapter.setData(data);
			adapter.notifyDataSetChanged();

			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		case Common.HIDEMORE:
			lv.hideMoreload();
			break;
		case Common.LVCANCEL:
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		default:
			break;
		}
	}

	/** 获取数据成功 **/
	private void SearchResultSuccess(Object obj) {
		// The parser is expected to deliver an ArrayList<BanshiBean> in obj. With pageSize 10, a
		// page of 4 items hides load-more, and a null page also hides it and rolls back the page.
		ArrayList<BanshiBean> tempData = (ArrayList<BanshiBean>) obj;
		Logger.e("SearchResultSuccess", tempData == null ? "null" : tempData.size() + "");
		if (tempData == null || tempData.size() < pageSize) {
			handler.sendEmptyMessage(Common.HIDEMORE);
		}
		if (tempData != null) {
			// The first page replaces the list, and later pages are appended.
			if (pageNo == pageStartNo) { // 第一次请求或者刷新
				data.clear();
			}
			data.addAll(tempData);
			handler.sendEmptyMessage(Common.REFRESH);
		} else {
			if (pageNo > pageStartNo) {
				pageNo--;
			}
		}
	}

	@Override
	public void onCancel() {
		// Ends both indicators without changing pageNo.
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		// Restarts at the first page; the list itself is replaced only when that page's reply
		// arrives.
		pageNo = pageStartNo;
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts header rows from the position to index data, then builds the detail path from
		// that item's guide id.
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra(
				"path",
				"http://203.0.113.10:80/mobile/guide/"
						+ data.get(position - lv.getHeaderViewsCount())
								.getGuideId() + ".html");
		intent.putExtra("title", "办事详情");
		startActivity(intent);
	}

}
