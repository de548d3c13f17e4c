/*
 * Form screen that registers a car plate with the owner's phone number and a password. initView
 * prefills and locks the phone from stored preferences. When the launching intent carries a plate,
 * it splits off the leading Chinese character as the province prefix and locks the rest. On
 * submit, checkInput validates the form, then registerMoveCar builds the full plate and profile
 * fields and sends them through the app's data provider. The asynchronous callback reports
 * progress and outcome as handler messages, which handleMsg turns into toasts or a
 * set-result-and-finish, and the title bar's right button opens the unbind screen.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.AllCapTransformationMethod;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

public class MoveCarActivity extends MyBaseActivity implements View.OnClickListener {

	private final String TAG = "MoveCarActivity";
	private Context context;
	private Button bt_submit;
	private TextView tv_telto114;
	private EditText et_phone;
	private EditText et_chepai;
	private EditText et_password;
	/**
	 * Province prefix prepended to the typed plate at submit; it is replaced by the first
	 * character of an incoming plate that contains Chinese.
	 */
	private String chePai = "豫";//默认豫
	private ImageView common_title_right;
	/**
	 * Starts true in initView and becomes false only when the intent carries a plate; it is sent
	 * with the registration request.
	 */
	private boolean isNew;//是否是新注册车

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movecar);
		context = this;
		initView();
	}

	private void initView() {

		initTitle();
		setTitleMid("注册挪车");
		et_phone = (EditText) findViewById(R.id.et_addcar_phone);
		// A stored phone number is filled in and locked so it cannot be edited; with none stored,
		// the user types it.
		String tmpPhone = AppApplication.preferenceProvider.getMobilePhone();
		if(!StringUtil.isNullOrEmpty(tmpPhone)){
			et_phone.setText(tmpPhone);
			et_phone.setEnabled(false);
		}
		
		et_chepai = (EditText) findViewById(R.id.et_addcar_chepai);
		
		et_chepai.setTransformationMethod(new AllCapTransformationMethod());
		
		isNew = true;
		String temp = this.getIntent().getStringExtra("Car_license_no");
		Logger.i("aaaaa", "-----c;"+temp);
		// Example: the extra 豫A12345 contains Chinese, so the field gets A12345 and chePai becomes
		// 豫. The extra A12345 goes into the field whole, and chePai keeps its default. Either way
		// the plate is locked and isNew becomes false.
		if(!StringUtil.isNullOrEmpty(temp)){
			String cp;//过掉一个字符
			//如果有汉字 则汉字是第一个字符
			if (StringUtil.hasChinese(temp)) {
				cp = temp.substring(1, temp.length());
				chePai = temp.substring(0, 1);
			}else{
				cp = temp;
			}
			isNew = false;
			et_chepai.setText(cp);
			et_chepai.setEnabled(false);
		}
		
		et_password = (EditText) findViewById(R.id.et_addcar_password);

		// Focus lands on the first field still empty, in the order phone, plate, password.
		if (StringUtil.isNullOrEmpty(et_phone.getText().toString())) {
			et_phone.requestFocus();
		} else if (StringUtil.isNullOrEmpty(et_chepai.getText().toString())) {
			et_chepai.requestFocus();
		} else {
			et_password.requestFocus();
		}

		tv_telto114 = (TextView) findViewById(R.id.tv_telto114);
		tv_telto114.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_telto114.setTextColor(getResources().getColor(R.color.blue));
		tv_telto114.setOnClickListener(this);
		
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);
		
		common_title_right = (ImageView) findViewById(R.id.common_title_right);
		common_title_right.setVisibility(View.VISIBLE);
		common_title_right.setImageResource(R.drawable.unbind);
	}

	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	@Override
	protected void onRightClick(View v) {
		// 解除绑定
		Intent intent = new Intent(context, DelCarInfoActivity.class);
		startActivity(intent);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case Common.ERROR:
			showCustomToast((msg.obj == null) ? "查询失败" : msg.obj.toString());
			break;
		case Common.SUCCESS:
			showCustomToast("注册成功");
			// Result code 135 is set only on this success path, so the launching activity can tell
			// a completed registration apart from a plain back.
			setResult(135);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_telto114:
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:114"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.bt_submit:
			if(checkInput()){
				registerMoveCar();
			}
			break;
		default:
			break;
		}
	}

	private void registerMoveCar() {
		String memberId = AppApplication.preferenceProvider.getId();
		// Example: the prefix 豫 plus typed a12345 gives 豫a12345, and uppercasing gives 豫A12345;
		// the Chinese prefix is left unchanged.
		String carLicenseNo = chePai + et_chepai.getText().toString();
		carLicenseNo = carLicenseNo.toUpperCase();
		Logger.i(TAG, "-----"+carLicenseNo);
		
		String ownerPhone = et_phone.getText().toString();
		String carType = "1";
		String sex;
		//ownerSex:0 男 1 女
		if (AppApplication.preferenceProvider.getSex().equals("女")) {
			sex = "1";
		}else{
			sex = "0";
		}
			
		String name = AppApplication.preferenceProvider.getNickName();
		String password = et_password.getText().toString();
		String memo = "";
		String creatTime = "";
		
		AppApplication.dataProvider.registerMoveCar(memberId, "", carLicenseNo, ownerPhone, carType, sex, name,
				password, memo, creatTime, isNew,new AjaxCallBack<Object>() {

					// These callbacks run asynchronously, so they reach the activity only through
					// handler messages: show and hide progress, then SUCCESS, or ERROR with its
					// text in msg.obj.
					@Override
					public void onStart() {
						super.onStart();
						MoveCarActivity.this.handler
								.sendEmptyMessage(Common.SHOWPROGRESS);
						Logger.i(TAG, "onstart");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Logger.i(TAG, "-------------------" + t.toString());
						MoveCarActivity.this.handler
								.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = MoveCarActivity.this.handler.obtainMessage();

						try {
							ResultBaseBean result = GsonUtil.getResult(t.toString());
							checkToken(result);
							Logger.i(TAG, "-------------------" + result.getCode());
							// 00000 is the only success code. Two other codes both report that the
							// car information already exists, one reports a duplicate plate, and
							// any other code, including null, reports incomplete data.
							if (result.getCode()!=null&&result.getCode().equals("00000")) {
								MoveCarActivity.this.handler.sendEmptyMessage(Common.SUCCESS);
								
							}else if ("0622101".equals(result.getCode())) {
								msg.what = Common.ERROR;
								msg.obj = "车牌已存在，不能重复绑定";
								handler.sendMessage(msg);
							}else if("05005".equals(result.getCode())) {
								msg.what = Common.ERROR;
								msg.obj = "汽车信息已存在";
								handler.sendMessage(msg);
							}else if("05001".equals(result.getCode())) {//汽车信息已存在
								msg.what = Common.ERROR;
								msg.obj = "汽车信息已存在";
								handler.sendMessage(msg);
							} else {
								msg.what = Common.ERROR;
								msg.obj = "返回的数据不完整";
								handler.sendMessage(msg);
							}

						} catch (Exception e) {
							// Any exception from parsing or from checkToken becomes a
							// parse-failure error toast.
							e.printStackTrace();
							msg.what = Common.ERROR;
							msg.obj = "解析失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// Only HIDEPROGRESS is sent on failure, and this path shows no error toast.
						super.onFailure(t, errorNo, strMsg);
						MoveCarActivity.this.handler
								.sendEmptyMessage(Common.HIDEPROGRESS);
						Logger.i(TAG, "onFailure");
					}
				});
	}

	private boolean checkInput() {
		
		boolean result = false;
		 // && short-circuits, so the checks run phone, plate, password and stop at the first
		 // failure, giving exactly one toast and focusing that field.
		 if (checkPhone() && checkChepai() && checkPassword()) {
				result = true;
			}
		return result;
	}

	private boolean checkPassword() {
		boolean result;
		String password = et_password.getText().toString();
		if (!StringUtil.isNullOrEmpty(password)) {
			result = true;
		}else{
			result = false;
		}
		if(!result){
			showCustomToast("需正确填写密码");
			et_password.requestFocus();
		}
		return result;
	}
	/** 车牌不含省份汉字：第一位[A-Z]，第二位[学|0-9|A-Z]，其余四位[0-9|A-Z] */
	private boolean checkChepai() {
		// Example: A12345 and A学1234 match; A1234 is too short and 1A2345 starts with a digit, so
		// both fail. Input is uppercased first so that lowercase letters pass.
		boolean result = false;
		String chepai = et_chepai.getText().toString();
		
		chepai = chepai.toUpperCase();
		
		if (!StringUtil.isNullOrEmpty(chepai)) {
			result = chepai.matches("[A-Z][学0-9A-Z][0-9A-Z]{4}");
		}
		if(!result){
			showCustomToast("需正确填写车牌号");
			et_chepai.requestFocus();
		}
		return result;
	}


	private boolean checkPhone() {
		boolean result = false;
		String phone = et_phone.getText().toString();
		
		if (!StringUtil.isNullOrEmpty(phone)) {
			// Empty input skips isMobile and fails directly.
			result = StringUtil.isMobile(phone);
		}
		if(!result){
			showCustomToast("需正确填写手机号");
			et_phone.requestFocus();
		}
		return result;
	}

}
