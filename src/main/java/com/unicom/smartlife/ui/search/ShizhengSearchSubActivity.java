/*
 * Shows the entries under one item chosen in ShizhengSearchActivity, loading them page by page by
 * that item's id. A tap on a row opens the phone dialer with that entry's number. Fetching follows
 * the same pattern: the callbacks fill data and post REFRESH or HIDEMORE to handler, and handleMsg
 * then rebinds the adapter and ends the list's indicators. The first page is requested directly
 * from onCreate.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.SearchResultShizhengSubAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.SearchShizhengResultBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class ShizhengSearchSubActivity  extends MyBaseActivity implements AdapterView.OnItemClickListener , MoMoRefreshListView.OnRefreshListener , MoMoRefreshListView.OnMoreListener ,MoMoRefreshListView.OnCancelListener{

//	跳转得来的数据源
	private SearchShizhengResultBean bean;
	private MoMoRefreshListView lv;
	private SearchResultShizhengSubAdapter adapter;
//	数据源
	private ArrayList<SearchShizhengResultBean> data;
//	TAG
	private final String TAG = "ShizhengSearchSubActivity";
	
	private int pageSize = 10,pageNo = 1;
	/**
	 * The region is read from preferences once, when the activity object is created; it is only
	 * written to the log in onItemClick.
	 */
	private String telAreaCode = AppApplication.preferenceProvider.getRegion();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_example);
		bean = (SearchShizhengResultBean) getIntent().getSerializableExtra("bean");
		// This fallback title is used when no bean arrived with the intent.
		String title = "详情";
		if(bean != null ){
			title = bean.getName();
		}
//-------------------------------------------------------------------初始化控件
		initTitle();
		setTitleMid(title); 
		lv = (MoMoRefreshListView) findViewById(R.id.lv);
//-------------------------------------------------------------------初始化数据源&适配器&事件
		adapter = new SearchResultShizhengSubAdapter(context); 
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnMoreListener(this);
		lv.setOnCancelListener(this);
//-----------------------------------------------------------------------------------------------初始化请求数据
		data = new ArrayList<SearchShizhengResultBean>();
		initData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(data != null){
			data.clear();
			data = null;
		}
	}
	
	/**
	 * 连接网络  请求数据
	 */
	public  void initData(){
		// Without a bean no request is sent, and the list stays empty.
		if(bean!=null){
        	// Unlike the category list, the page number and size are passed here as ints.
        	AppApplication.dataProvider.getShizhengrexianSubList(bean.getId(), pageNo, pageSize , new AjaxCallBack<Object>(){

				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Object t) {
					Logger.i(TAG, ""+t.toString());
					try {
						ResultBaseBean result = GsonUtil.getResult(t.toString());
						if (result != null && "00000".equals(result.getCode())) {
							@SuppressWarnings("rawtypes")
							Type dataType = new TypeToken<List<SearchShizhengResultBean>>() {}.getType();
							Logger.i(TAG , result.getData()==null?"result.getObj()==null":result.getData().toString());
							if (result.getData() != null) {
								ArrayList<SearchShizhengResultBean> tempdata = (ArrayList<SearchShizhengResultBean>) GsonUtil.getGson()
										.fromJson(GsonUtil.getJson(result.getData()), dataType);
//								不足一页  没有更多数据
								if (tempdata == null || tempdata.size() < pageSize) {
									// A short page ends paging; for example, 4 items is fewer than
									// 10, so the load-more footer is hidden.
									handler.sendEmptyMessage(Common.HIDEMORE);// 隐藏分页加载View
								}
//								返回了数据
								if (tempdata != null) {
									// The first page replaces the list, and later pages are
									// appended to it.
									if (pageNo == 1) {
										data.clear();// 清空旧数据
									}
									data.addAll(tempdata);
									handler.sendEmptyMessage(Common.REFRESH);// 更新UI
								}
//								没有数据  页码退回一页
								else if (pageNo > 1) {
									pageNo--; 
								}
							} 
//							返回数据为空
							else{
								Logger.e(TAG, "result.getObj() == null");
//								手动隐藏添加更多
								handler.sendEmptyMessage(Common.HIDEMORE);
								if (pageNo > 1) {
									pageNo--;
								}
								// REFRESH rebinds the adapter and ends both indicators even when
								// nothing came back.
								handler.sendEmptyMessage(Common.REFRESH);
							}
						} 
//						服务器返回失败
						else{
							Message msg = new Message();
							msg.what = Common.ERROR;
//							查询失败
							msg.obj = result == null ? "查询失败" : result.getMsg();
							handler.sendMessage(msg);
						}
					} 
//					服务器连接成功  代码报异常了
					catch (Exception e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = Common.ERROR;
//						查询失败
						msg.obj = "查询失败";
						handler.sendMessage(msg);
					}
				}
//				网络请求失败
				@Override
				public void onFailure(Throwable t, int errorNo,String strMsg) {
					Logger.e(TAG, ""+t.toString());
					// Stepping back lets the next load-more retry the same page.
					if (pageNo > 1) {
						pageNo--;
					}
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					Message msg = new Message();
					msg.what = Common.ERROR;
//					数据连接错误
					msg.obj = strMsg;
					handler.sendMessage(msg);
				}
				@Override
				public void onStart() {
					super.onStart();
				}
        	});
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
		case Common.REFRESH:

			adapter.setData(data);
			adapter.notifyDataSetChanged();
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;
		case Common.HIDEMORE:
//			数据加载完成  再下拉无效
			lv.hideMoreload();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancel() {
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		// The page number is advanced before the request, and the network-failure path steps it
		// back.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Logger.i(TAG, telAreaCode);
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
		// header count is subtracted to turn the list position into a data index.
		Intent intent = new Intent(Intent.ACTION_DIAL , Uri.parse("tel:"+data.get(position-lv.getHeaderViewsCount()).getTelephone()));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
