/*
 * Lists shops for a custom tag passed in the Intent, ten per page, with pull-to-refresh and
 * load-more. onRefresh resets to page 1 and onMore moves to the next page; both call initData,
 * which asks SearchShopListParse for that page. The parser answers through the shared handler with
 * SUCCESS and this screen's request code in arg1, and SearchResultSuccess merges the rows into
 * data before REFRESH redraws the list. initData is never called from onCreate; loading starts
 * from the list, which onResume asks to refresh each time the screen comes forward.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.SearchResultAdapter;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.provider.parse.search.SearchShopListParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.util.ArrayList;

public class CustomTagActivity extends MyBaseActivity implements AdapterView.OnItemClickListener,
        MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener {
	private final String TAG = "SearchResultActivity";
	// 起始页码
	private final int pageStartNo = 1;
	// 每页条数
	private int pageSize = 10;
	// 页码
	private int pageNo = pageStartNo;

	private MoMoRefreshListView lv;
	private SearchResultAdapter adapter;
	private ArrayList<SearchResultBean> data;
    private String title = "";
	private String customTag = "";// 自定义tag
	private SearchShopListParse searchShopListParse;

	/**
	 * Request code given to the parser and matched in handleMsg to pick out replies to this
	 * screen's searches.
	 */
	private final int searchCode = 123122;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_tag);

		title = getIntent().getStringExtra("title");
		customTag = getIntent().getStringExtra("customTag");
        initTitle();
		if (StringUtil.isNullOrEmpty(title))
			setTitleMid("搜索结果");
		else
			setTitleMid(title);

		lv = (MoMoRefreshListView) findViewById(R.id.lv);
		adapter = new SearchResultAdapter(context);
		data = new ArrayList<SearchResultBean>();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnMoreListener(this);
		lv.setOnCancelListener(this);
		searchShopListParse = new SearchShopListParse(context, searchCode,
				handler);

	}

	@Override
    protected void onResume() {
	    super.onResume();
	    lv.onManualRefresh();
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		if (data != null) {
			data.clear();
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
		case Common.SUCCESS:
			switch (msg.arg1) {
			// searchCode is a final int set from a literal, so it can serve as a case label.
			// Parser replies arrive as SUCCESS, with the request code in arg1.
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
		default:
			break;
	  }
  }

	private void SearchResultSuccess(Object obj) {
		ArrayList<SearchResultBean> tempData;
		if (data != null) {
			tempData = (ArrayList<SearchResultBean>) obj;
			// A short page is the last one: with pageSize 10, a reply of 4 rows hides load-more.
			// REFRESH may then be sent twice, which only redraws the list again.
			if (tempData == null || tempData.size() < pageSize) {
				handler.sendEmptyMessage(Common.HIDEMORE);
				handler.sendEmptyMessage(Common.REFRESH);
			}
			if (tempData != null) {
				// Page 1 replaces the list so a refresh does not stack on older rows; later pages
				// append.
				if (pageNo == pageStartNo)
					data.clear();
				data.addAll(tempData);
				handler.sendEmptyMessage(Common.REFRESH);
			} else if (pageNo > pageStartNo) {
				pageNo = pageNo - 1;
			}
		}

	}

	public void initData() {
		searchShopListParse.searchByCustomTag(pageNo, pageSize, customTag);
	}

	@Override
	public void onCancel() {
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		pageNo = pageNo + 1;
		initData();
	}

	@Override
	public void onRefresh() {
		pageNo = pageStartNo;
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent intent = new Intent(context, MidDetailActivity.class);
		// Positions include header views, so those are subtracted before indexing data.
		intent.putExtra("id", data.get(position - lv.getHeaderViewsCount())
				.getId());
		startActivity(intent);

	}
}
