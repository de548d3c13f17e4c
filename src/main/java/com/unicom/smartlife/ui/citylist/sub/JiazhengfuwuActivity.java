/*
 * Loads a paged list of SearchResultBean entries from
 * AppApplication.dataProvider.getJiazhengfuwuList into a pull-to-refresh MoMoRefreshListView, and
 * opens MidDetailActivity with the id of a tapped entry. onRefresh resets pageNo to the first page
 * and onMore advances it, and both then call initData. The callback reads pageNo when the reply
 * arrives to decide whether to replace or append data. It then posts REFRESH, HIDEMORE, LVCANCEL
 * or ERROR, and handleMsg applies these to the adapter and the list's indicators. pageNo is shared
 * between the listeners and the callback, and it is stepped back when a later page fails to load.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.SearchResultAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.ui.search.MidDetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class JiazhengfuwuActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener {
	private final String TAG = "JiazhengfuwuActivity";

	private MoMoRefreshListView lv;
	private SearchResultAdapter adapter;
	private ArrayList<SearchResultBean> data;

	// 内部参数
	private final int pageStartNo = 1;
	/**
	 * Number of entries asked for per page. A reply shorter than this is taken as the last page.
	 */
	private int pageSize = 10;
	/**
	 * 1-based index of the page most recently requested.
	 */
	private int pageNo = pageStartNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiazhengfuwu);

		// 初始化头
		initTitle();
		setTitleMid("家政服务");

		lv = (MoMoRefreshListView) findViewById(R.id.lv);
		adapter = new SearchResultAdapter(context);
		data = new ArrayList<SearchResultBean>();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnMoreListener(this);
		lv.setOnCancelListener(this);
		data = new ArrayList<SearchResultBean>();
		lv.onManualRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The list is released here, and data is null from then on.
		if (data != null) {
			data.clear();
			data = null;
		}
	}

	public void initData() {
		AppApplication.dataProvider.getJiazhengfuwuList(pageNo, pageSize, new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, t.toString() + "");
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					// 根据返回的result.getCode()返回是否正确数据（00000）
					if (result != null && "00000".equals(result.getCode())) {
						Type dataType = new TypeToken<List<SearchResultBean>>() {
						}.getType();

						Logger.i(TAG, result.getData() == null ? "result.getData()==null" : result.getData().toString());

						if (result.getData() != null) {
							ArrayList<SearchResultBean> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							// 不足一页，滑到底
							if (tempdata == null || tempdata.size() < pageSize) {
								handler.sendEmptyMessage(Common.HIDEMORE);
							}
							if (tempdata != null) {
								// 获取首页数据时，清空原有数据重新add
								if (pageNo == pageStartNo) {
									data.clear();
								}
								data.addAll(tempdata);
								handler.sendEmptyMessage(Common.REFRESH);

							} else if (pageNo > pageStartNo) {
								// When a later page parses to nothing, pageNo steps back so the
								// next onMore asks for the same page again: from 3 back to 2, then
								// 3 again on the next try.
								pageNo--;
							}
						} else {
							Logger.e(TAG, "result.getObj() == null");
							// A missing data part is treated as the end of the list. REFRESH is
							// still posted so that both indicators stop.
							handler.sendEmptyMessage(Common.HIDEMORE);
							if (pageNo > pageStartNo) {
								pageNo--;
							}
							handler.sendEmptyMessage(Common.REFRESH);
						}
					} else {
						// An error code also undoes the advance made in onMore, which keeps pageNo
						// on the last page that loaded.
						if (pageNo > pageStartNo) {
							pageNo--;
						}
						Message msg = new Message();
						// LVCANCEL ends both the refresh and the load-more indicators, so the list
						// is not left loading after a failed reply.
						handler.sendEmptyMessage(Common.LVCANCEL);
						msg.what = Common.ERROR;
						if (result == null) {
							msg.obj = "查询失败";
						} else {
							// When the envelope was parsed, the server's own message text is
							// shown.
							msg.obj = result.getMsg();
						}
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// An exception while parsing ends both indicators and shows a generic failure
					// text.
					handler.sendEmptyMessage(Common.LVCANCEL);

					Message msg = new Message();
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, t.toString() + "");
				// A network failure rolls pageNo back in the same way as the error branch, and
				// shows the strMsg passed to the callback.
				if (pageNo > pageStartNo) {
					pageNo--;
				}
				handler.sendEmptyMessage(Common.LVCANCEL);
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
		switch (msg.what) {
		case Common.REFRESH:
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			// REFRESH serves both the first page and later pages, so it ends both the
			// pull-to-refresh and the load-more indicator.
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

	@Override
	public void onCancel() {
		// Cancelling only stops the list's indicators. A request already sent still runs its
		// callback and can update data.
		lv.onRefreshComplete();
		lv.onMoreloadComplete();

	}

	@Override
	public void onMore() {
		// pageNo advances before the request is sent. It is stepped back when a later page
		// returns no list, an error code or a network failure.
		pageNo = pageNo + 1;
		initData();
	}

	@Override
	public void onRefresh() {
		// A pull to refresh always restarts at the first page, so the reply replaces data rather
		// than being appended.
		pageNo = pageStartNo;
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, MidDetailActivity.class);
		// The row position counts header views, so the header count is subtracted to index data.
		// With one header, position 1 is data index 0.
		intent.putExtra("id", data.get(position - lv.getHeaderViewsCount()).getId());
		startActivity(intent);
	}
}
