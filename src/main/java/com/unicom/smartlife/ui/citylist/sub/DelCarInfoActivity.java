/*
 * Collects a vehicle plate and a password and sends them to delMoveCar to remove the stored
 * vehicle record. The plate prefix comes from a spinner, with a fixed default until onItemSelected
 * replaces it from carprovinceList. The submit click runs checkInput, then delMoveCar. The reply
 * posts SUCCESS or ERROR to handleMsg, which shows a toast and closes the screen on success.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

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

public class DelCarInfoActivity extends MyBaseActivity implements OnClickListener,OnItemSelectedListener {

	private final String TAG = "DelCarInfoActivity";
	private Context context;
	private Spinner sp_jiancheng;
	private EditText et_chepai;
	private EditText et_password;
	/**
	 * Prepended to the typed plate. onItemSelected replaces it with the carprovinceList entry at
	 * the selected position.
	 */
	private String chePai = "豫";
	private Button bt_submit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delcarinfo);
		context = this;
		initView();
	}
	
	private void initView() {
		initTitle();
		setTitleMid("挪车信息注销");
		
		sp_jiancheng = (Spinner) findViewById(R.id.sp_jiancheng);
		sp_jiancheng.setOnItemSelectedListener(this);
		et_chepai = (EditText) findViewById(R.id.et_delcar_chepai);
		// This changes only how the text is shown, not the stored text, so checkChepai and
		// delMoveCar upper-case the input themselves.
		et_chepai.setTransformationMethod(new AllCapTransformationMethod());
		et_password = (EditText) findViewById(R.id.et_delcar_password);
		
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);
	}

	@Override
	protected void onLeftClick(View view) {
		finish();
	}

	@Override
	protected void onRightClick(View view) {
		
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case Common.ERROR:
			showCustomToast(msg.obj==null?"查询失败":msg.obj.toString());
			break;
		case Common.SUCCESS:
			showCustomToast("注销成功");
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			if(checkInput()){
				delMoveCar();
			}
			break;

		default:
			break;
		}
	}

	private boolean checkInput() {
		boolean result = false;
		// && stops at the first failing check, so only one toast shows and focus moves to the
		// first bad field.
		if(checkChepai()&&checkPassword()){
			result = true;
		}
		return result;

	}

	private boolean checkPassword() {
		boolean result = false;
		String password = et_password.getText().toString();
		result = !(StringUtil.isNullOrEmpty(password));
		if(!result){
			showCustomToast("需正确填写密码");
			et_password.requestFocus();
		}
		return result;
	}

	private boolean checkChepai() {
		boolean result = false;
		String chepai = et_chepai.getText().toString();
		chepai = chepai.toUpperCase();
		if(!StringUtil.isNullOrEmpty(chepai)){
			// Needs exactly six characters: a letter, then a digit, a letter or 学, then four
			// digits or letters. For example, "a12345" upper-cased passes, while "A1234" and
			// "1A2345" fail.
			result = chepai.matches("[A-Z][学0-9A-Z][0-9A-Z]{4}");
		}
		if(!result){
			showCustomToast("需正确填写车牌号");
			et_chepai.requestFocus();
		}
		return result;
	}

	private void delMoveCar() {
		// The spinner prefix is joined to the typed text and then upper-cased, so the prefix
		// followed by "a12345" is sent as the prefix followed by "A12345".
		String carLicenseNo = chePai+et_chepai.getText().toString();
		carLicenseNo = carLicenseNo.toUpperCase();
		String password = et_password.getText().toString();
		AppApplication.dataProvider.delMoveCar(carLicenseNo, password, new AjaxCallBack<Object>() {

					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
						Logger.i(TAG, "onstart");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Logger.i(TAG, "-------------------/n"+t.toString());
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = handler.obtainMessage();
						ResultBaseBean result;
						try {
							result = GsonUtil.getResult(t.toString());
							checkToken(result);
							// Only "00000" counts as success. "06003" gets its own error text, and
							// every other code gets a generic one.
							if(result != null && result.getCode().equals("00000")){
								handler.sendEmptyMessage(Common.SUCCESS);
							}else if(result.getCode().equals("06003")){
								msg.what = Common.ERROR;
								msg.obj = "无车辆信息，删除失败";
								handler.sendMessage(msg);
							}else{
								msg.what = Common.ERROR;
								msg.obj = "删除车辆信息失败";
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							msg.what = Common.ERROR;
							msg.obj = "解析失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Here a network failure only hides the progress; this override posts no
						// ERROR message.
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Logger.i(TAG, "onFailure");
					}
				});
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The spinner position is used directly as an index into carprovinceList, which is read
		// again on each selection.
		String[] jianCheng = getResources().getStringArray(R.array.carprovinceList);
		chePai = jianCheng[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	

}
