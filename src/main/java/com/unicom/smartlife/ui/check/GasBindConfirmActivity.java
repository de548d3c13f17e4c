/*
 * Shows the account found for the orgid and gasnum passed in the Intent and lets the user confirm
 * binding it. onCreate checks both extras, then initView starts initGasInfoData. Its success fills
 * data and posts SUCCESS, and handleMsg then shows the first record and makes submit clickable.
 * Submit opens a dialog whose confirm button calls initGasBind. A bind success posts what 0, which
 * sets RESULTCODE_SUCCESS and finishes.
 */
package com.unicom.smartlife.ui.check;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.GasInfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

public class GasBindConfirmActivity extends MyBaseActivity implements View.OnClickListener{

	/**
	 * Holds the lookup result. It is created in initView and refilled in place, and only its first
	 * element is shown or used.
	 */
	private ArrayList<GasInfoBean> data;
	private TextView tv_gasnum, tv_gas_username, tv_gasunit;
	private Button bt_submit;
	private String gasnum;
	private String orgid;
	private final String TAG = "GasBindConfirmActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orgid = getIntent().getStringExtra("orgid");
		gasnum = getIntent().getStringExtra("gasnum");
		// Both extras are required. Without them the layout is never set and the screen closes at
		// once.
		if(orgid != null && gasnum != null){
			setContentView(R.layout.activity_gas_bind_confirm);
			initView();
		}else{
			showCustomToast("数据有误");
			finish();
		}
	}
	private void initView() {
		initTitle();
		setTitleMid("账单确认");
		// data must exist before initGasInfoData runs, because its callback clears and refills
		// this same list.
		data = new ArrayList<GasInfoBean>();
		tv_gasnum = (TextView) findViewById(R.id.tv_gasnum);
		tv_gas_username = (TextView) findViewById(R.id.tv_gas_username);
		tv_gasunit = (TextView) findViewById(R.id.tv_gasunit);
		
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);
		// Submit stays disabled until SUCCESS has filled the fields from a non-empty lookup.
		bt_submit.setClickable(false);
		
		initGasInfoData();
	}
	@Override
	protected void onDestroy() {
		// data is null when onCreate returned early without calling initView.
		if (data != null) {
			data.clear();
		}
		super.onDestroy();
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
		case 0:
			showCustomToast("绑定成功");
			// RESULTCODE_SUCCESS tells GasActivity to close as well.
			setResult(Common.RESULTCODE_SUCCESS);
			finish();
			break;
		case Common.ERROR:
			showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
			break;
		case Common.SUCCESS:
			if(orgid == null || gasnum == null || data == null || data.size() <= 0){
				//错误提示
				showCustomToast("数据有误");
				break;
			}
			// Only the first record is shown, and the number displayed is the gasnum extra, not
			// the record's own.
			tv_gas_username.setText(data.get(0).getGasUserName());
			tv_gasnum.setText(gasnum);
			tv_gasunit.setText(data.get(0).getOrg().getOrgName());
			bt_submit.setClickable(true);
			break;
		default:
			break;
		}
	}
	protected void initGasBind() {
		String memberid = AppApplication.preferenceProvider.getId();
		// Returns without a request when any value is empty, and the dialog still closes.
		if(StringUtil.isNullOrEmpty(memberid) || StringUtil.isNullOrEmpty(gasnum)
				|| StringUtil.isNullOrEmpty(orgid)){
			return;
		}
		AppApplication.dataProvider.bandGasAccount(memberid, gasnum, orgid, new AjaxCallBack<Object>() {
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
	protected void initGasInfoData() {
		AppApplication.dataProvider.getGasInfo(gasnum, orgid, new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Logger.i(TAG, "----initGasInfoData():" + t.toString());
				Message msg = handler.obtainMessage();
				try {
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean resultBean = GsonUtil.getResult(t.toString());
					checkToken(resultBean);
					if (resultBean != null && "00000".equals(resultBean.getCode())) {
						// 成功
						if(resultBean.getData() != null){
							String json = GsonUtil.getJson(resultBean.getData());
							// The data is parsed as a JSON array of GasInfoBean.
							Type type = new TypeToken<ArrayList<GasInfoBean>>() {
							}.getType();
							ArrayList<GasInfoBean> tempData = GsonUtil.getGson().fromJson(json, type);
							// An empty array posts nothing, so the fields stay blank and submit
							// stays unclickable.
							if (tempData.size() > 0) {
								data.clear();
								data.addAll(tempData);
								tempData.clear();
								handler.sendEmptyMessage(Common.SUCCESS);
							}
						}else{
							msg.what=Common.ERROR;
							msg.obj = "公司与账号不匹配";
							handler.sendMessage(msg);
						}
					} else {// 发送异常报告
						msg.what = Common.ERROR;
						// A non-success code always shows the fixed text here, not the server's
						// message.
						msg.obj = "查询失败";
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
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			bindConfirmDialog();
			break;
		default:
			break;
		}
		
	}
	private void bindConfirmDialog() {
		// This is the same guard as in SUCCESS, so the dialog never indexes an empty list.
		if(orgid == null || gasnum == null || data == null || data.size() <= 0){
			return;
		}
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle("是否绑定")
				.setMessage("将要绑定燃气号为"+data.get(0).getGasNum()+"的账号")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog closes right away, and the bind's outcome arrives later
						// through handleMsg.
						initGasBind();
						dialog.dismiss();
					}
				}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}
}
