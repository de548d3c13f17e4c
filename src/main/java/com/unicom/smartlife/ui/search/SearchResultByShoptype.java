/*
 * Lists shops of the type given by the shopType intent extra, in a pull-to-refresh list loaded in
 * pages of pageSize items. onRefresh resets pageNo to the first page and onMore advances it, and
 * both call initData. Its callback merges the reply into data and posts messages that handleMsg
 * turns into adapter updates and changes to the list indicators. Most failure paths roll pageNo
 * back so the next load-more retries the same page. Tapping a row opens MidDetailActivity with
 * that shop's id.
 */
package com.unicom.smartlife.ui.search;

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
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class SearchResultByShoptype extends MyBaseActivity implements AdapterView.OnItemClickListener,
		MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener {
	private MoMoRefreshListView lv;
	private SearchResultAdapter adapter;
	private ArrayList<SearchResultBean> data;
	private final String TAG = "SearchResultByShoptype";
	private String shopType;
	
	
	/**
	 * Page numbers start at 1; every decrement of pageNo is guarded so it never drops below this.
	 */
	private final int pageStartNo = 1;
	private int pageSize = 10;
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_by_shoptype);
		initView();
	}

	private void initView() {
		initTitle();
		Intent i = getIntent();
		setTitleMid(i.getStringExtra("title"));
		// May be null or empty, in which case initData cancels the list indicators and makes no
		// request.
		shopType = i.getStringExtra("shopType");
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
		if(data!=null){
			data.clear();
			data = null;
		}
		
	}
	public void initData(){
		// Returns before any request, so the list's refresh or load-more indicator is told to
		// finish here.
		if(StringUtil.isNullOrEmpty(shopType)){
			handler.sendEmptyMessage(Common.LVCANCEL);
			showCustomToast("未知的商铺类型");
			return;
		}
		AppApplication.dataProvider.getResultByShopType(pageNo, pageSize, shopType,
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object t) {
						Logger.e(TAG, "" + t.toString());
						try {
							ResultBaseBean result = (ResultBaseBean) GsonUtil.getResult(t.toString());
							if (result != null && "00000".equals(result.getCode())) {// 服务器处理成功
								Type dataType = new TypeToken<List<SearchResultBean>>() {}
											.getType();
								Logger.i(TAG, (result.getData() == null ?"result.getData()==null":result.getData().toString()));
								if (result.getData() != null) {
									ArrayList<SearchResultBean> tempdata = (ArrayList<SearchResultBean>) GsonUtil.getGson().fromJson(
															GsonUtil.getJson(result.getData()),
															dataType);
									// A short page means nothing follows it: 7 items with pageSize
									// 10 hides load-more. Exactly 10 items keeps it shown, so the
									// next load-more may come back empty.
									if (tempdata == null
											|| tempdata.size() < pageSize) {
										handler.sendEmptyMessage(Common.HIDEMORE);
									}
									if (tempdata != null) {
										// The first page replaces the list and later pages append,
										// so a pull-to-refresh discards what earlier load-mores
										// added.
										if (pageNo == pageStartNo) {
											data.clear();
										}
										data.addAll(tempdata);
										handler.sendEmptyMessage(Common.REFRESH);
									} else {
										if (pageNo > pageStartNo)
											pageNo--;
									}
									
								} else {
									Logger.e(TAG, "result.getObj() == null");
									handler.sendEmptyMessage(Common.HIDEMORE);
									// Rolled back so a later load-more asks for the same page
									// again.
									if (pageNo > pageStartNo)
										pageNo--;
									handler.sendEmptyMessage(Common.REFRESH);
								}
							} else if("06001".equals(result.getCode())){
								handler.sendEmptyMessage(Common.HIDEMORE);
								Message msg = new Message();
								msg.what = Common.ERROR;
								if(pageNo == pageStartNo){
									data.clear();
									handler.sendEmptyMessage(Common.REFRESH);
									msg.obj = "没有数据";
								}else{
									msg.obj = "没有更多数据了";
								}
								handler.sendMessage(msg);
							} else {
								Message msg = new Message();
								// Other codes end both list indicators and undo the page advance,
								// so pageNo 3 from onMore goes back to 2.
								handler.sendEmptyMessage(Common.LVCANCEL);
								if (pageNo > pageStartNo)
									pageNo--;
								msg.what = Common.ERROR;
								msg.obj = (result == null ? "查询失败" : result
										.getMsg());
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							handler.sendEmptyMessage(Common.LVCANCEL);
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						Logger.e(TAG, "" + t.toString());
						// A network failure is handled like an error code: both indicators end and
						// the page advance is undone.
						handler.sendEmptyMessage(Common.LVCANCEL);
						if (pageNo > pageStartNo)
							pageNo--;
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
		// ERROR, HIDEPROGRESS and any other message have no case in this switch.
		switch (msg.what) {
		case Common.REFRESH:// 刷新列表数据
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			return;
		case Common.HIDEMORE:// 隐藏加载更多
			lv.hideMoreload();
			return;
		case Common.LVCANCEL:// 告诉lv刷新已完成
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			return;
		}
	}

	@Override
	public void onCancel() {
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		// Advanced before the request, so the callback sees the page it asked for; failure paths
		// step it back.
		pageNo++;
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
		// List positions count header rows, so the header count is subtracted: with one header,
		// position 3 maps to data index 2.
		intent.putExtra("id",
				data.get((int) (position - lv.getHeaderViewsCount())).getId());
		startActivity(intent);
	}
}
