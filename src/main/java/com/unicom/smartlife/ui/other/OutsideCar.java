package com.unicom.smartlife.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.OutSideCarAdapter;
import com.unicom.smartlife.bean.OutsideCarBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 公交车查询
 */

public class OutsideCar extends MyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener,
		MoMoRefreshListView.OnCancelListener {
	private static final String TAG = "ClustorShopping";
	private MoMoRefreshListView lv;
	private ArrayList<OutsideCarBean> data;
	private Intent intent;
	private OutSideCarAdapter adapter;
	/**
	 * pageNo is 1-based. onRefresh resets it to 1, and onMore raises it before the request, which
	 * reads it.
	 */
	private int pageSize = 10, pageNo = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publiccar);
		context = this;
		initTitle();
		data = new ArrayList<OutsideCarBean>();
		adapter = new OutSideCarAdapter(context);
		setTitleText("返回", "公交车查询", "");
		lv = (MoMoRefreshListView) findViewById(R.id.lv);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnMoreListener(this);
		lv.setOnCancelListener(this);
		
		initData();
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
		case Common.ERROR: //加载失败
			showCustomToast(msg.obj==null ? "查询失败" : msg.obj.toString());
			break;
		case Common.REFRESH: // 加载适配器
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			break;
		case Common.HIDEMORE: // 没有更多数据
			lv.hideMoreload();
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			break;
		}
		// Both loading indicators are closed after every message, including ids with no case here,
		// such as the start message SHOWPROGRESS.
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
		return false;
	}
	@Override
	public void onCancel() {
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		// The increment must come before initData because the request reads pageNo. Failure paths
		// step it back so the next onMore asks for the same page again.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (data != null) {
			data.clear();
			data = null;
		}
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 加载数据
	 */
	public void initData(){
		AppApplication.dataProvider.getOutsideCar("root-32-7",pageNo,pageSize,new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object t) {
				Logger.i(TAG, "------------------" + t.toString());
				Message msg = handler.obtainMessage();
				try {
					// HIDEPROGRESS is sent before parsing, so it is posted for every successful
					// response, whether or not the data parses.
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					// Only code "00000" counts as success. A null code throws here and is reported
					// by the outer catch as a plain failure.
					if (result != null && result.getCode().equals("00000")) {
						Type dataType = new TypeToken<ArrayList<OutsideCarBean>>() {}.getType();
						try {
					        ArrayList<OutsideCarBean> tempdata = (ArrayList<OutsideCarBean>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							if(tempdata != null){
								// A page shorter than pageSize is treated as the last one. For
								// example, with pageSize 10 and 7 rows back, the more-load footer
								// is hidden. HIDEMORE is queued before the rows are added, but
								// REFRESH follows and refreshes the adapter again.
								if (tempdata.size() < pageSize) {
									handler.sendEmptyMessage(Common.HIDEMORE);
									// Page 1 replaces the list, and later pages append to it.
									if (pageNo == 1) data.clear();
									data.addAll(tempdata);
									handler.sendEmptyMessage(Common.REFRESH);
								} else {
									if (pageNo == 1) data.clear();
									data.addAll(tempdata);
									handler.sendEmptyMessage(Common.REFRESH);
								}
							} else {
								// pageNo never goes below 1 on rollback, so a failed refresh stays
								// on the first page.
								if (pageNo > 1) pageNo--;
								handler.sendEmptyMessage(Common.HIDEMORE);
							}
						} catch (JsonSyntaxException e) {
							Logger.i(TAG, "-----------------------------error");
							if (pageNo > 1) pageNo--;
							msg.what = Common.ERROR;
							// On a parse failure the raw data is shown as the toast text through
							// message ERROR.
							msg.obj = result.getData();
							handler.sendMessage(msg);
						}
					} else {
						if (pageNo > 1) pageNo--;
						msg.what = Common.ERROR;
						msg.obj = (result==null ? "查询失败" : result.getMsg());
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (pageNo > 1) pageNo--;
					Logger.i(TAG, "-----------------------------1111error");
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, "" + t.toString());
				// A network failure sends the same HIDEPROGRESS and ERROR pair as a failed parse.
				// pageNo is stepped back here, as on the other failure paths.
				if (pageNo > 1) pageNo--;
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Logger.i(TAG, "-----------------------------onfailure");
				Message msg = handler.obtainMessage();
				msg.what = Common.ERROR;
				msg.obj = "查询失败";
				handler.sendMessage(msg);
			}
		});
	}
	
}
