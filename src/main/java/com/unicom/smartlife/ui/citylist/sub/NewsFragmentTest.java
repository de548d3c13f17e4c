/*
 * Shows a paged, pull-to-refresh list of news items in a fragment and opens a detail screen when
 * an item is tapped. The view is built once and cached, and on first build the list starts a
 * manual refresh. onRefresh and onMore set pageNo and call initData. Its callback replaces or
 * extends the shared data list and posts messages that handleMsg turns into adapter updates and
 * the end of the list's loading indicators. Failed loads step pageNo back so that the next "more"
 * request asks for the same page again.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.NewsAdapter;
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class NewsFragmentTest extends MyBaseFragment implements AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener {

	private Context context;
	private MoMoRefreshListView lv;
	private NewsAdapter adapter;
	private ArrayList<NewsBean2> data;
	/**
	 * The first page number; onRefresh sets pageNo back to this value, and the rollbacks never
	 * take pageNo below it.
	 */
	private final int pageStartNo = 1;
	/**
	 * Also the threshold for the last page: a response with fewer items than this hides the
	 * load-more footer.
	 */
	private int pageSize = 10;
	private int pageNo = pageStartNo;
	private final String TAG = "NewsFragmentTest";
	private String classCode = "";

	/**
	 * Cached across onCreateView calls, so the list, adapter and loaded items survive the
	 * fragment's view being recreated.
	 */
	private View view;

	public NewsFragmentTest() {
	}

	static NewsFragmentTest newInstance(String classCode) {
		NewsFragmentTest newFragment = new NewsFragmentTest();
		Bundle bundle = new Bundle();
		bundle.putString("hello", classCode);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		Logger.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// Captured here because onCreateView builds the adapter with it.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Setup runs only on the first call; later calls reuse the cached view without reloading.
		if (view==null) {
			view = inflater.inflate(R.layout.activity_news, container, false);
			lv = (MoMoRefreshListView) view.findViewById(R.id.lv);
			adapter = new NewsAdapter(context);
			lv.setAdapter(adapter);
			// The adapter gets this list only when a REFRESH message is handled, not at
			// construction.
			data = new ArrayList<NewsBean2>();
			lv.setOnItemClickListener(this);
			lv.setOnRefreshListener(this);
			lv.setOnMoreListener(this);
			lv.setOnCancelListener(this);
			lv.onManualRefresh();
		}

		// the cached view may still be attached to a previous container
		ViewGroup parent = (ViewGroup)view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	public void initData() {
		// Requests page pageNo with pageSize items for the current classCode; the callbacks post
		// to the handler instead of touching the list view directly.
		AppApplication.dataProvider.getNewsList(pageNo, pageSize, "0", classCode, new AjaxCallBack<Object>() {
			public void onStart() {
				super.onStart();
			};

			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, "" + t.toString());
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null && "00000".equals(result.getCode())) {
						Type type = new TypeToken<List<NewsBean2>>() {
						}.getType();
						Logger.i(TAG, result.getData() == null ? "result.getData()==null" : result.getData().toString());
						if (result.getData() != null) {
							ArrayList<NewsBean2> tempdata = (ArrayList<NewsBean2>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), type) ;
							// For example, with pageSize 10, a reply of 7 items hides the footer
							// because no further page is expected, while 10 items leaves it shown;
							// a null list also hides it.
							if (tempdata == null || tempdata.size() < pageSize) {
								handler.sendEmptyMessage(Common.HIDEMORE);
							}
							if(tempdata!=null){
								// Page 1 means a refresh, so the old items are dropped; later
								// pages append to what is already shown.
								if(pageNo==1){
									data.clear();
								}
								data.addAll(tempdata);
								handler.sendEmptyMessage(Common.REFRESH);
							}else{
								// No list could be parsed, so the page counter is rolled back and
								// the same page is requested next time.
								if(pageNo>1){
									pageNo--;
								}
							}
						} else {
							Logger.e(TAG, "result.getObj() == null");
							// Even with no data, REFRESH is still sent so the adapter redraws the
							// current list and both indicators finish.
							handler.sendEmptyMessage(Common.HIDEMORE);
							if (pageNo > 1) {
								pageNo--;
							}
							handler.sendEmptyMessage(Common.REFRESH);
						}
					} else {
						// A non-success result code only ends the indicators; data and pageNo stay
						// as they were.
						handler.sendEmptyMessage(Common.LVCANCEL);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse error is treated like a failed page: roll back, stop the indicators
					// and post an ERROR carrying the failure text.
					if (pageNo > 1) {
						pageNo--;
					}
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
				// A network failure undoes the increment made by onMore, so paging stays in step
				// with what was actually loaded.
				if (pageNo > 1) {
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
	public void onCancel() {
		// Ends both the refresh and the load-more indicators, whichever is active.
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position counts list header rows, so the header count is subtracted to index data; with
		// one header, tapping position 3 reads data[2].
		String date = data.get(position - lv.getHeaderViewsCount()).getYtime();
		String url = "";
		if(!StringUtil.isNullOrEmpty(date)){
			String[] result = date.split(" ");
			// A time of the form "yyyy-MM-dd hh:mm" becomes the directory "yyyy/MM/dd/"; an empty
			// time leaves the path as just the id plus ".html".
			url = result[0].replace("-", "/") + "/";
		}
		Intent intent = new Intent(context, NewsDetailActivity.class);
		Logger.i(TAG, "-----------");
		Logger.i(TAG, "http://203.0.113.1:80/mobile/news/"+url + data.get(position - lv.getHeaderViewsCount()).getId() + ".html");
		
		intent.putExtra("path", url+ data.get(position - lv.getHeaderViewsCount()).getId() + ".html");
		intent.putExtra("newsId", data.get(position - lv.getHeaderViewsCount()).getId());
		intent.putExtra("title", data.get(position - lv.getHeaderViewsCount()).getTitle());
		intent.putExtra("subtitle", data.get(position - lv.getHeaderViewsCount()).getSubTitle());
		intent.putExtra("imgUrl", data.get(position - lv.getHeaderViewsCount()).getViewimgs());
		startActivity(intent);
	}

	@Override
	public void onMore() {
		// Incremented before the request, and the failure paths in initData decrement it again.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes a successful reply clear the list before adding items.
		pageNo = 1;
		initData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// data is null after destroy, so getData returns null from then on.
		if(data != null) {
			data.clear();
			data = null;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case Common.REFRESH:
			// The adapter is handed the same list object each time; notifyDataSetChanged then
			// redraws it.
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		// This only hides the footer. The indicators are completed by REFRESH or LVCANCEL.
		case Common.HIDEMORE:
			lv.hideMoreload();
			break;
			// Unlike REFRESH, this ends the indicators without rebinding the adapter.
			case Common.LVCANCEL:
				lv.onRefreshComplete();
				lv.onMoreloadComplete();
				break;
		default:
			break;
		}
	}

	public ArrayList<NewsBean2> getData() {
		return data;
	}

	/**
	 * Replaces the list that initData's callback clears and appends to, and that handleMsg hands
	 * to the adapter.
	 */
	public void setData(ArrayList<NewsBean2> data) {
		this.data = data;
	}

	public MoMoRefreshListView getLv() {
		return lv;
	}

	public void setLv(MoMoRefreshListView lv) {
		this.lv = lv;
	}

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}
}
