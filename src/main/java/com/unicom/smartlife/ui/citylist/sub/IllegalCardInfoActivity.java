/*
 * Shows the driver-license record for the file number passed in the "LicenseFileNo" Intent extra.
 * onCreate checks the extra, initView binds a list and adapter, and initData sends one request
 * through AppApplication.dataProvider.illegalCardInfo. The reply's data part is a single object.
 * The callback wraps it into a one-element list so the list adapter can show it, then posts
 * REFRESH. handleMsg acts only on that message.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.IllegalCardInfoAdapter;
import com.unicom.smartlife.bean.IllegalCardInfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

public class IllegalCardInfoActivity extends MyBaseActivity {
	private final String TAG = "IllegalCardInfoActivity";
	private IllegalCardInfoAdapter adapter;
	private ArrayList<IllegalCardInfoBean> data;
	private ListView lv;

	// 内部参数
	private String licenseFileNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illegal_card);
		licenseFileNo = getIntent().getStringExtra("LicenseFileNo");
		// Without a file number the activity finishes after a toast and no request is sent.
		if (StringUtil.isNullOrEmpty(licenseFileNo)) {
			showCustomToast("驾照档案编号有误");
			finish();
		} else {
			initView();
		}
	}

	private void initView() {
		// 初始化Title
		initTitle();
		setTitleMid("驾照信息");
		lv = (ListView) findViewById(R.id.lv_illegal);
		adapter = new IllegalCardInfoAdapter(context);
		data = new ArrayList<IllegalCardInfoBean>();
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
		AppApplication.dataProvider.illegalCardInfo(licenseFileNo, new AjaxCallBack<Object>() {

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
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					// checkToken receives the parsed envelope before its code is checked,
					// including envelopes that end in the error branch.
					checkToken(result);
					// 根据返回的result.getCode()返回是否正确数据（00000）
					if (result != null && "00000".equals(result.getCode())) {
						// The TypeToken here names a plain class, so the data part is parsed as
						// one object rather than a list.
						Type dataType = new TypeToken<IllegalCardInfoBean>() {
						}.getType();

						if (result.getData() != null) {
							IllegalCardInfoBean tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							data.clear();
							// Because the list is cleared first, after success it holds exactly
							// one entry.
							data.add(tempdata);
							handler.sendEmptyMessage(Common.REFRESH);
						}else{
							// A success code with no data part shows an empty list without any
							// error text.
							data.clear();
							handler.sendEmptyMessage(Common.REFRESH);
						}
						
					}else if(result != null && result.getCode().equals("06001")){
						// Code "06001" empties the shown list and then posts a no-records notice
						// as an ERROR, in that order.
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
					// Parse or checkToken exceptions skip REFRESH and post a parse-failure text
					// instead.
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
				// A network failure ends the progress indicator and posts a no-response text. data
				// is not touched.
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
