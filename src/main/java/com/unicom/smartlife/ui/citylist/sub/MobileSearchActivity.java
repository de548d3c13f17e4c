/*
 * Looks up information for a phone number typed into et_keyword and shows it in a result panel.
 * The search button validates the input and calls initData, which sends the number through
 * AppApplication.dataProvider.getMobileInfo. The callback parses the data part into a single
 * MobileInfoBean stored in data. It then posts REFRESH, or posts ERROR with a text. On REFRESH,
 * handleMsg fills the text views from data and reveals the panel.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.MobileInfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

public class MobileSearchActivity extends MyBaseActivity {
	private final String TAG = "MobileSearchActivity";
	private Context context;
	private EditText et_keyword;
	// 展示结果用
	private MobileInfoBean data;

	private Button iv_search;
	private LinearLayout ll_container;
	// 展示结果用
	private TextView tv_mobile, tv_city, tv_prov,tv_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobilesearch);
		context = this;
		// 初始化头
		initTitle();
		setTitleText("返回", "手机号查询", "");

		et_keyword = (EditText) findViewById(R.id.et_keyword);
		iv_search = (Button) findViewById(R.id.btn_search);
		ll_container = (LinearLayout) findViewById(R.id.ll_container);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_prov = (TextView) findViewById(R.id.tv_prov);
		tv_name=(TextView)findViewById(R.id.tv_name);

		// The result panel stays hidden until a REFRESH arrives while data is set.
		ll_container.setVisibility(View.INVISIBLE);
		iv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty input gets its own prompt. Otherwise the number must pass
				// StringUtil.isMobile and be exactly 11 characters, so a 10-digit entry gets the
				// invalid-number toast and sends nothing.
				if (et_keyword.getText().toString().length() == 0) {
					showCustomToast("请输入手机号查询");
				} else if (!StringUtil.isMobile(et_keyword.getText().toString()) || et_keyword.getText().toString().length() != 11) {
					showCustomToast("请输入有效的手机号");
				} else {
					initData();
				}
			}
		});
	}

	public void initData() {
		// The number is read from the field at the moment the request is sent.
		AppApplication.dataProvider.getMobileInfo(et_keyword.getText().toString(), new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, t.toString() + "");
				// One Message is taken up front and reused by whichever branch reports an error.
				// Each path posts it at most once.
				Message msg = handler.obtainMessage();
				try {
					// The progress indicator is hidden before parsing, so it ends whatever the
					// outcome.
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					// 根据返回的result.getCode()返回是否正确数据（00000）
					if (result != null && "00000".equals(result.getCode())) {
						// data is overwritten before the null check, so a null parse also clears
						// the earlier result held in the field.
						data = GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), MobileInfoBean.class);

						if (data != null) {
							handler.sendEmptyMessage(Common.REFRESH);
						} else {
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					} else {
						msg.what = Common.ERROR;
						if (result == null) {
							msg.obj = "查询失败";
						} else {
							// When the envelope was parsed but its code is not the success code,
							// the server's message text is shown.
							msg.obj = result.getMsg();
						}
						handler.sendMessage(msg);
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, t.toString() + "");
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
			if (data != null) {
				ll_container.setVisibility(View.VISIBLE);
				tv_name.setText(data.getName());
				tv_prov.setText(data.getProv());
				// The number shown comes from the input field at display time, not from the reply.
				tv_mobile.setText(et_keyword.getText().toString());
				tv_city.setText(data.getCity());
			}
			break;
		}
	}
}
