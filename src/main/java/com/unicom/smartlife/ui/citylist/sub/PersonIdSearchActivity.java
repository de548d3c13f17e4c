/*
 * Looks up an ID card number entered by the user and shows the returned address, sex, birthday and
 * the number itself. The click handler checks the input format before calling initData. initData
 * sends the typed text to the data provider, and its callback parses the reply into data and posts
 * REFRESH. handleMsg then fills the result views and reveals their container. Errors are posted as
 * ERROR messages carrying text, and only REFRESH is handled here.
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
import com.unicom.smartlife.bean.PersonIdInfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

public class PersonIdSearchActivity extends MyBaseActivity {

	private Context context;
	private Button iv_search;
	private EditText et_keyword;
	private LinearLayout ll_personidcontainer;
	private PersonIdInfoBean data;
	private final String TAG = "PersonIdSearchActivity";
	private TextView tv_personid;
	private TextView tv_country;
	private TextView tv_sex;
	private TextView tv_birthday;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_persionidsearch);

		context = this;
		initTitle();
		setTitleText("返回", "身份证查询", "");
		et_keyword = (EditText) findViewById(R.id.et_keyword);
		iv_search = (Button) findViewById(R.id.btn_search);
		ll_personidcontainer = (LinearLayout) findViewById(R.id.ll_personidcontainer);
		tv_personid = (TextView) findViewById(R.id.tv_personid);
		tv_country = (TextView) findViewById(R.id.tv_country);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		
		// INVISIBLE rather than GONE, so the result area keeps its space in the layout until the
		// first successful lookup reveals it.
		ll_personidcontainer.setVisibility(View.INVISIBLE);
		iv_search.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(android.view.View v) {
				// Empty input and invalid input get different prompts. A request is only made for
				// an 18-character string of 17 digits ending in a digit or X.
				if (et_keyword.getText().toString().length() == 0) {
					showCustomToast("请输入身份证号查询");
				} else if (et_keyword.getText().toString().length() == 18 && StringUtil.isNumeric(et_keyword.getText().toString().substring(0, 17)) && (StringUtil.isNumeric(et_keyword.getText().toString().substring(17)) || "X".equalsIgnoreCase(et_keyword.getText().toString().substring(17)))) {
				initData();
			} else {
				showCustomToast("请输入有效的身份证号");
			}
			}
		});
	}

	public void initData() {
		// The keyword is read from the field at the moment the request is sent.
		AppApplication.dataProvider.getPersonIdInfo(et_keyword.getText().toString(), new AjaxCallBack<Object>() {
			public void onStart() {
				super.onStart();
				// Shown at request start; hidden first thing in onSuccess or in onFailure.
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			};

			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, "" + t.toString());
				// One message is obtained up front and sent at most once per path, as an ERROR
				// with the error text.
				Message msg = handler.obtainMessage();
				try {
					// Hidden before parsing so the exception path also leaves the indicator
					// hidden.
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null
							&& "00000".equals(result.getCode())) {
						// On success data is replaced. On any failure no REFRESH is sent, so the
						// previously shown result stays on screen.
						data = (PersonIdInfoBean) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), PersonIdInfoBean.class);
						if (data != null) {
							handler.sendEmptyMessage(Common.REFRESH);
						}else{
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					} else {						
						msg.what = Common.ERROR;
						// A non-success reply shows the server's message, or the generic failure
						// text when no result could be parsed.
						msg.obj = result == null?"查询失败":result.getMsg();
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
				Logger.e(TAG, "" + t.toString());
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				// The failure path builds a fresh Message carrying the HTTP library's error
				// string.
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

			if(data!= null)
			{
				// Once revealed, the container stays visible for later lookups, including failed
				// ones.
				ll_personidcontainer.setVisibility(View.VISIBLE);
				tv_country.setText(data.getAddress());
				// Only "M" shows male; any other value, including null, shows female.
				tv_sex.setText("M".equals(data.getSex())?"男":"女");
				// Read from the input field when REFRESH is handled, so text edited after the
				// request is what gets displayed.
				tv_personid.setText(et_keyword.getText().toString());
				tv_birthday.setText(data.getBirthday());
			}
			break;

		default:
			break;
		}
	}
}
