/*
 * Shows the violation records for the car license number passed in the "CarLicenseNo" Intent
 * extra. onCreate checks the extra and either finishes with a toast or binds the list and sends
 * one request through AppApplication.dataProvider.illegalCarInfo. The AjaxCallBack parses the
 * reply into the data list and posts SHOWPROGRESS, HIDEPROGRESS, REFRESH and ERROR messages to the
 * inherited handler. handleMsg here acts only on REFRESH, which hands the list to the adapter. The
 * request is sent once per activity, with no paging or retry.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.IllegalCarInfoAdapter;
import com.unicom.smartlife.bean.IllegalCarInfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class IllegalCarInfoActivity extends MyBaseActivity {
	private final String TAG = "IllegalCarInfoActivity";
	private Context context;
	private IllegalCarInfoAdapter adapter;
	private ArrayList<IllegalCarInfoBean> data;
	private ListView lv;

	// 内部参数
	private String carLicenseNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illegal_car);
		context = this;
		carLicenseNo = getIntent().getStringExtra("CarLicenseNo");
		// A null or empty extra ends the activity before initView, so no view is bound and no
		// request is sent.
		if (StringUtil.isNullOrEmpty(carLicenseNo)) {
			showCustomToast("车牌信息有误");
			finish();
		} else {
			initView();
		}
	}

	private void initView() {
		// 初始化Title
		initTitle();
		setTitleMid("车辆违章详情");
		lv = (ListView) findViewById(R.id.lv_illegal);
		adapter = new IllegalCarInfoAdapter(context);
		// data is filled by the network callback and reaches the adapter only through message
		// REFRESH.
		data = new ArrayList<IllegalCarInfoBean>();
		lv.setAdapter(adapter);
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
		case Common.REFRESH:
			if (adapter != null) {
				adapter.setData(data);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	private void initData() {
		AppApplication.dataProvider.illegalCarInfo(carLicenseNo, new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
				super.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				try {
					Logger.i(TAG + "-----" + "返回数据-----", t.toString());
					// The reply is parsed into the common result envelope and given to checkToken
					// before its code is read, so checkToken also sees replies that later fall to
					// the error branch.
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					checkToken(result);
					// 根据返回的result.getCode()返回是否正确数据（00000）
					if (result != null && "00000".equals(result.getCode())) {
						// An anonymous TypeToken subclass keeps the generic type
						// List<IllegalCarInfoBean>, which a plain class literal cannot express.
						Type dataType = new TypeToken<List<IllegalCarInfoBean>>() {
						}.getType();

						if (result.getData() != null) {
							// The data part is turned back into JSON and parsed again as the typed
							// list. The field list is cleared and refilled in place, so the
							// adapter receives the same list object on each REFRESH.
							ArrayList<IllegalCarInfoBean> tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							data.clear();
							data.addAll(tempdata);
							handler.sendEmptyMessage(Common.REFRESH);
						}else{
							data.clear();
							handler.sendEmptyMessage(Common.REFRESH);
						}
						
					}else if(result != null && result.getCode().equals("06001")){
						// Code "06001" counts as no records. The emptied list is shown first
						// through REFRESH, and then an ERROR carries the notice text.
						data.clear();
						handler.sendEmptyMessage(Common.REFRESH);
						Message msg = handler.obtainMessage();
						msg.what = Common.ERROR;
						msg.obj = "没有违章信息";
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = Common.ERROR;
						if (result == null) {
							msg.obj = "查询失败";
						} else {
							msg.obj = "查询失败";
						}
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					// Any exception from parsing, checkToken or the list copy lands here. No
					// REFRESH is sent, so the adapter keeps what it last showed, and the ERROR
					// carries a parse-failure text.
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					e.printStackTrace();
					Message msg = new Message();
					msg.what = Common.ERROR;
					msg.obj = "解析异常";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A transport failure ends the progress indicator and posts a no-response text.
				// The list is left unchanged.
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = "服务器无响应";
				handler.sendMessage(msg);
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
