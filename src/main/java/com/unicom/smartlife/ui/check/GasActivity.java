/*
 * Lets the user pick a city and a gas company and type an account number, then hands them to
 * GasBindConfirmActivity. onCreate loads the city list, and choosing a city in sp_choosecity loads
 * that city's companies into sp_gasunit. Network callbacks store parsed results in the citys and
 * companys fields and post codes to the inherited handler. handleMsg then rebuilds spinner
 * adapters, shows toasts or starts the next request. Submit reads the orgid from companys at the
 * company spinner's position, so that list must be loaded and kept in the same order as the
 * adapter built from it.
 */
package com.unicom.smartlife.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.GasAreaBean;
import com.unicom.smartlife.bean.GasCompanyBean;
import com.unicom.smartlife.bean.GasSearchListBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.lang.reflect.Type;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 燃气账户绑定
 * 
 */
public class GasActivity extends MyBaseActivity implements View.OnClickListener{
	private static final String TAG = "GasActivity";
	
	private TextView tv_gasacc;
	private Spinner sp_gasunit, sp_choosecity;
	private Button bt_submit;
	private EditText et_gaspwd, et_gasnum;

	/**
	 * Set by initCityData's success callback. Its area list order is the city spinner's item
	 * order, so a spinner position maps straight to an area.
	 */
	private GasSearchListBean citys;
	private ArrayAdapter<String> citysadapter;
	/**
	 * Assigned by initGasUnitData on each city change. REFRESH builds sp_gasunit from its org list
	 * in the same order, so a company spinner position indexes it directly.
	 */
	private GasSearchListBean companys;
	private ArrayAdapter<String> companysadapter;
	String orgid;
	/**
	 * Ties the confirm screen's result back to onActivityResult.
	 */
	private final int REQUESTCODE_BINDCONFIRM = 135;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gas);
		
		initTitle();
		initComponant();
		// The city list is loaded first because company loading starts only from a city selection.
		initCityData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
			case REQUESTCODE_BINDCONFIRM:
				// GasBindConfirmActivity sets RESULTCODE_SUCCESS after a successful bind. This screen passes
				// it on to its own caller and closes, so both pages leave together.
				if(resultCode == Common.RESULTCODE_SUCCESS){
					setResult(Common.RESULTCODE_SUCCESS);
					finish();
				}
				break;
			default:
				break;
		}
		
	}

	public void initComponant(){
		setTitleMid("燃气绑定");
		
		tv_gasacc = (TextView)findViewById(R.id.tv_gasacc);
		sp_gasunit = (Spinner)findViewById(R.id.sp_cityunit);
		et_gaspwd = (EditText)findViewById(R.id.et_gaspwd);
		sp_choosecity = (Spinner)findViewById(R.id.sp_choosecity);
		
		bt_submit = (Button)findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);
		
		bt_submit.setOnClickListener(this);
		
		// Runs for selections made in code, such as setSelection in REFRESHDATA, as well as for
		// user taps.
		sp_choosecity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The "请选择" entry loads nothing. Any other position is looked up in citys by the
				// same index, so the item at position 2 loads the companies for
				// getAreaList().get(2).getId().
				if(!sp_choosecity.getSelectedItem().toString().equals("请选择")){
					initGasUnitData(citys.getAreaList().get(position).getId());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			// These checks run before any indexing and reject a submit made while the city or
			// company list has not arrived.
			if("请选择".equals(sp_choosecity.getSelectedItem()) || citys == null || citys.getAreaList() == null || companys == null || companys.getOrgList() == null){
				showCustomToast("请选择正确的地市及公司");
				return;
			}
			if(companys.getOrgList().size() <= 0){
				showCustomToast("未获取到正确的公司名称");
				return;
			}
			// The selected company position indexes companys directly, so the second entry shown
			// gives getOrgList().get(1). This holds only because REFRESH built the adapter from
			// this same list.
			orgid = companys.getOrgList().get(sp_gasunit.getSelectedItemPosition()).getId();
			if(orgid == null || StringUtil.isNullOrEmpty(et_gaspwd.getText().toString())){
				//错误提示
				showCustomToast("数据有误！");
				return;
			}
			// The text of et_gaspwd is sent as "gasnum". The confirm screen does its own lookup
			// and bind, and its result comes back through onActivityResult.
			Intent intent = new Intent(context, GasBindConfirmActivity.class);
			intent.putExtra("orgid", orgid);
			intent.putExtra("gasnum", et_gaspwd.getText().toString());
			startActivityForResult(intent, REQUESTCODE_BINDCONFIRM);
			break;
		default:
			break;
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
		switch(msg.what){
		// Posted with what 0 only after a bind response with code "00000".
		case 0:
			showCustomToast("绑定成功");
			finish();
			break;
		// Shared error path. Every failed query posts ERROR with a message, and a fixed text is
		// shown when the message is null.
		case Common.ERROR:
			showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
			break;
		// SUCCESS is posted by initGasInfoData's lookup. The inputs are checked again here, and
		// then the bind runs with the member id from preferences.
		case Common.SUCCESS:
			if(orgid == null || StringUtil.isNullOrEmpty(et_gaspwd.getText().toString())){
				//错误提示
				showCustomToast("数据有误！");
				break;
			}
			String memberid = AppApplication.preferenceProvider.getId();
			String gasnum = et_gaspwd.getText().toString();
			initGasBind(memberid, gasnum, orgid);
			break;
		// A new adapter is built each time, so the previous city's companies are not left in the
		// spinner.
		case Common.REFRESH:
			companysadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
			for(GasCompanyBean temp : companys.getOrgList()){
				companysadapter.add(temp.getOrgName());
			}
			sp_gasunit.setAdapter(companysadapter);
			break;
		// After the city spinner is filled, the saved city from preferences is selected by
		// matching its text, or a fixed default when none is saved. If nothing matches, the
		// spinner keeps its first item.
		case Common.REFRESHDATA:
			citysadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
			for(GasAreaBean temp : citys.getAreaList()){
				citysadapter.add(temp.getAreaName());
			}
			sp_choosecity.setAdapter(citysadapter);
			String cityTemp = "鹤壁市";
			if(AppApplication.preferenceProvider.getCitySelected() != null){
				cityTemp = AppApplication.preferenceProvider.getCitySelected();
			}
			for(int i = 0; i < sp_choosecity.getCount(); i++){
				if(cityTemp.equals(sp_choosecity.getItemAtPosition(i))){
					sp_choosecity.setSelection(i);
					break;
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each request method below follows one pattern: SHOWPROGRESS on start, then HIDEPROGRESS
	 * first on success or failure, then either parse the response and post a result code, or post
	 * ERROR.
	 */
	protected void initCityData() {
		AppApplication.dataProvider.getGasCityList(new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				Logger.e(TAG, "开始获取城市信息");
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Message msg = handler.obtainMessage();
				try {
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					// Only code "00000" counts as success, and checkToken sees every parsed
					// response before that test.
					ResultBaseBean resultBean = GsonUtil.getResult(t.toString());
					checkToken(resultBean);
					if (resultBean != null && "00000".equals(resultBean.getCode())) {
						// The data field is turned back into JSON and parsed as GasSearchListBean.
						String json = GsonUtil.getJson(resultBean.getData());
						citys = GsonUtil.getGson().fromJson(json, GasSearchListBean.class);
						// A null parse result is reported as a failed query and never reaches
						// REFRESHDATA.
						if(citys != null){
							handler.sendEmptyMessage(Common.REFRESHDATA);
						}else{
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					} else {// 发送异常报告
						msg.what = Common.ERROR;
						msg.obj = resultBean == null ? "查询失败" : resultBean.getMsg();
						handler.sendMessage(msg);
					}
				} catch (Exception e) {// 不能处理，发送异常报告
					e.printStackTrace();
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, "获取城市信息失败。t="+t.toString());
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg =new Message();
				msg.what=Common.ERROR;
				// strMsg is passed on unchanged.
				msg.obj=strMsg;
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * Loads the companies for one area id. It is called from the city spinner with the id at the
	 * selected position.
	 */
	protected void initGasUnitData(String citycode) {
		AppApplication.dataProvider.getGasOrgsByCity(citycode, new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Message msg = handler.obtainMessage();
				try {
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean resultBean = GsonUtil
							.getResult(t.toString());
					checkToken(resultBean);
					if (resultBean != null
							&& "00000"
									.equals(resultBean.getCode())) {
						String json = GsonUtil
								.getJson(resultBean.getData());
						Type type = new TypeToken<GasSearchListBean>() {
						}.getType();
						// companys is assigned even when parsing returns null. In that case
						// onClick's guard refuses the submit until another city loads.
						companys = GsonUtil.getGson().fromJson(json, type);
						if(companys != null){
							handler.sendEmptyMessage(Common.REFRESH);
						}else{
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					} else {// 发送异常报告
						msg.what = Common.ERROR;
						msg.obj = resultBean == null ? "查询失败" : resultBean.getMsg();
						handler.sendMessage(msg);
					}
				} catch (Exception e) {// 不能处理，发送异常报告
					e.printStackTrace();
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, t.toString());
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * Binds memberid to gasnum under orgid. A success posts what 0, which shows a toast and closes
	 * the screen.
	 */
	protected void initGasBind(String memberid, String gasnum, String orgid) {
		AppApplication.dataProvider.bandGasAccount(memberid, gasnum, orgid, new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				Logger.e(TAG, "开始绑定数据");
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Message msg = handler.obtainMessage();
				try {
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean resultBean = GsonUtil.getResult(t.toString());
					checkToken(resultBean);
					if (resultBean != null && "00000".equals(resultBean.getCode())) {
						handler.sendEmptyMessage(0);
					} else if(resultBean.getCode().equals("03004")){
						showCustomToast("账号已绑定，不能重复绑定");
					}else {
						// 发送异常报告
						msg.what = Common.ERROR;
						msg.obj = resultBean == null ? "绑定失败" : resultBean.getMsg();
						handler.sendMessage(msg);
					}
				} catch (Exception e) {// 不能处理，发送异常报告
					e.printStackTrace();
					msg.what = Common.ERROR;
					msg.obj = "绑定失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, "绑定数据失败。t="+t.toString());
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}
		});
	}
	
	/**
	 * Looks up the account by the entered number and the selected orgid. A success with data posts
	 * SUCCESS, which goes on to bind. A success with no data is reported as a company and account
	 * mismatch.
	 */
	protected void initGasInfoData() {
		// orgid is read from the field, so onClick must have set it before this runs.
		String gasnum = et_gaspwd.getText().toString();
		AppApplication.dataProvider.getGasInfo(gasnum, orgid, new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Message msg = handler.obtainMessage();
				try {
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean resultBean = GsonUtil
							.getResult(t.toString());
					checkToken(resultBean);
					if (resultBean != null
							&& "00000"
									.equals(resultBean.getCode())) {
						// 成功
						if(resultBean.getData() != null){
							handler.sendEmptyMessage(Common.SUCCESS);
						}else{
							msg.what=Common.ERROR;
							msg.obj = "公司与账号不匹配";
							handler.sendMessage(msg);
						}
					} else {// 发送异常报告
						msg.what = Common.ERROR;
						msg.obj = resultBean == null ? "查询失败" : resultBean.getMsg();
						handler.sendMessage(msg);
					}
				} catch (Exception e) {// 不能处理，发送异常报告
					e.printStackTrace();
					msg.what = Common.ERROR;
					msg.obj = "查询失败";
					handler.sendMessage(msg);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Logger.e(TAG, t.toString());
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}
		});
	}
}
