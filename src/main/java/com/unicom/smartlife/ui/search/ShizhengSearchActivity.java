/*
 * Shows a paged list of entries for the category id passed in the intent, fetched through
 * AppApplication.dataProvider. Pull-to-refresh and the search icon restart at page 1, and
 * load-more moves to the next page. The request callbacks parse the JSON envelope, replace or
 * extend the shared data list, and post message codes to handler. handleMsg receives those codes,
 * binds data to the adapter and ends the list's refresh and load-more indicators. Tapping a row
 * opens ShizhengSearchSubActivity with the chosen bean.
 */
package com.unicom.smartlife.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.SearchResultShizhengAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.SearchShizhengResultBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class ShizhengSearchActivity extends MyBaseActivity implements AdapterView.OnItemClickListener , MoMoRefreshListView.OnRefreshListener , MoMoRefreshListView.OnMoreListener ,MoMoRefreshListView.OnCancelListener{

	private MoMoRefreshListView lv;
	private EditText et_keyword;
	private ImageView iv_search;
	private SearchResultShizhengAdapter adapter;
//	数据源
	private ArrayList<SearchShizhengResultBean> data;
//	TAG
	private final String TAG = "ShizhengSearchActivity";
//	String相关
	private String id,titleText;
	
	/**
	 * Page numbering starts at 1, which matches the literal pageNo == 1 check that decides between
	 * replacing and appending in the success handler.
	 */
	private final int pageStartNo = 1;
	private int pageSize = 10,pageNo = pageStartNo;
	private String keyword = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_searchresult_shizheng);
//-------------------------------------------------------------------初始化控件
		initTitle();
		id = getIntent().getStringExtra("id");
		titleText = getIntent().getStringExtra("title");
		setTitleMid(titleText);
		lv = (MoMoRefreshListView) findViewById(R.id.lv);
//		初始化搜索相关
		et_keyword = (EditText) findViewById(R.id.et_keyword);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		if(!StringUtil.isNullOrEmpty(keyword)){
			et_keyword.setText(keyword);
		}
		iv_search.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				keyword = et_keyword.getText().toString();
				// A new search starts again at the first page, so its result replaces the current
				// list instead of being appended to it.
				pageNo = pageStartNo;
				initData();
			}
			
		});
		
//-------------------------------------------------------------------初始化数据源&适配器&事件
		adapter = new SearchResultShizhengAdapter(context);
		adapter.setStatus(false);
		data = new ArrayList<SearchShizhengResultBean>();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnMoreListener(this);
		lv.setOnCancelListener(this);
//-----------------------------------------------------------------------------------------------初始化请求数据
		data = new ArrayList<SearchShizhengResultBean>();
		// The first fetch is started through the list view rather than by calling initData
		// directly.
		lv.onManualRefresh();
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
		// Without a category id no request is sent; only a toast is shown.
		if(StringUtil.isNullOrEmpty(id)){
			showCustomToast("分类ID有误");
		}
		else{
			
			// The page number and size are sent as strings; for example, the third page is
			// requested as "3" and "10".
			AppApplication.dataProvider.getShizhengrexianList(id, ""+pageNo, ""+pageSize, new AjaxCallBack<Object>(){

				@SuppressWarnings({"unchecked"})
				@Override
				public void onSuccess(Object t) {
					Logger.e(TAG, ""+t.toString());
					try {
						ResultBaseBean result = GsonUtil.getResult(t.toString());
						// "00000" is the success code; any other code goes to the failure branch
						// below.
						if (result != null && "00000".equals(result.getCode())) {
							@SuppressWarnings("rawtypes")
							Type dataType = new TypeToken<List<SearchShizhengResultBean>>() {}.getType();
							Logger.i(TAG, result.getData()==null?"result.getData()==null":result.getData().toString());
							if (result.getData() != null) {
								ArrayList<SearchShizhengResultBean> tempdata = (ArrayList<SearchShizhengResultBean>) GsonUtil.getGson()
										.fromJson(GsonUtil.getJson(result.getData()), dataType);
//								不足一页  没有更多数据
								if (tempdata == null || tempdata.size() < pageSize) {
									// With pageSize 10, a page of 7 items hides the load-more
									// footer. A full page of 10 keeps it shown, so the next page
									// may come back short or empty.
									handler.sendEmptyMessage(Common.HIDEMORE);// 隐藏分页加载View
								}
//								返回了数据
								if (tempdata != null) {
									// Page 1 comes from a refresh or a new search and replaces the
									// list; later pages are appended.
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
								// REFRESH is still sent so that handleMsg ends the refresh and
								// load-more indicators even though nothing was added.
								handler.sendEmptyMessage(Common.REFRESH);
							}
						} 
//						服务器返回失败
						else{
							// Stepping back makes the next load-more ask for the same page again;
							// for example, a failed page 3 leaves pageNo at 2, and the next onMore
							// requests 3.
							if (pageNo > 1) {
								pageNo--;
							}
							Message msg = new Message();
//							进度条消失
							handler.sendEmptyMessage(Common.LVCANCEL);
							msg.what = Common.ERROR;
//							查询失败
							msg.obj = StringUtil.isNullOrEmpty(result.getMsg()) ? "查询失败" : result.getMsg();
							handler.sendMessage(msg);
						}
					} 
//					服务器连接成功  代码报异常了
					catch (Exception e) {
						e.printStackTrace();
//						进度条消失
						handler.sendEmptyMessage(Common.LVCANCEL);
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
					if (pageNo > 1) {
						pageNo--;
					}
//					进度条消失
					handler.sendEmptyMessage(Common.LVCANCEL);
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					Message msg = new Message();
					msg.what = Common.ERROR;
					// The error text from the HTTP layer is passed on unchanged as the message.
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
		// REFRESH rebinds the whole list and ends both indicators, HIDEMORE only hides the footer,
		// and LVCANCEL only ends the indicators.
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
		// This only stops both indicators; pageNo and data are left as they are.
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		// Advanced before the request; the empty-page and failure branches step it back.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		// Resetting to the first page makes the response replace the list rather than extend it.
		pageNo = pageStartNo;
		initData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this,ShizhengSearchSubActivity.class);
		// List positions include header views, so the header count is subtracted; with one header,
		// position 1 maps to data index 0. ShizhengSearchSubActivity reads the bean back with
		// getSerializableExtra("bean").
		intent.putExtra("bean", data.get(position-lv.getHeaderViewsCount()));
		startActivity(intent);
	}

}
