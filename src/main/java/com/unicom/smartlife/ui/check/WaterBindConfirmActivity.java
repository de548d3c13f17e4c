/*
 * Reads an account number and a company id from the launching intent, looks up the matching water
 * account, shows its owner and company, and after a confirm dialog sends a request to bind it to
 * the logged-in member. Both network calls are asynchronous: their callbacks post messages to
 * handler, and handleMsg fills the views, enables the submit button, shows a toast or finishes
 * with a result. The lookup callback fills the data list, and handleMsg and bindConfirmDialog read
 * its first entry. Calls must run in order: lookup, then button click, then dialog, then bind.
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
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.WaterInfoBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Confirms the water account passed in as the "waterNum" and "orgid" extras, then binds it to the
 * logged-in member. It returns result code RESULTCODE_SUCCESS when the bind succeeds.
 */
public class WaterBindConfirmActivity extends MyBaseActivity implements
		View.OnClickListener {
	
	private final String TAG="WaterBindConfirmActivity";

	private String waterNum,orgid;
	private ArrayList<WaterInfoBean> data;
	private TextView tv_wateracc, tv_water_username, tv_waterunit;

	private Button bt_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		waterNum = getIntent().getStringExtra("waterNum");
		orgid=getIntent().getStringExtra("orgid");
		// If either extra is missing the activity finishes before any layout is set, so initView
		// never runs and no request is sent.
		if (StringUtil.isNullOrEmpty(orgid)||StringUtil.isNullOrEmpty(waterNum)) {
			showCustomToast("数据有误");
			finish();
		} else {
			setContentView(R.layout.activity_water_bind_confirm);

			initView();
		}
	}

	private void initView() {

		initTitle();
		setTitleMid("账单确认");


		// The list must exist before initWaterInfoData runs, because the lookup callback clears
		// and fills this same object.
		data = new ArrayList<WaterInfoBean>();
		tv_wateracc = (TextView) findViewById(R.id.tv_wateracc);
		tv_water_username = (TextView) findViewById(R.id.tv_water_username);
		tv_waterunit = (TextView) findViewById(R.id.tv_waterunit);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);
		// The button stays unclickable until message SUCCESS has filled the views from a non-empty
		// data list.
		bt_submit.setClickable(false);

		// The lookup starts last, so every view is already found before a callback can post
		// SUCCESS.
		initWaterInfoData();
	}

	@Override
	protected void onDestroy() {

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

		// Message 0 is posted only by a bind that returns code "00000". ERROR can come from either
		// network call, and SUCCESS only from the lookup.
		switch (msg.what) {

		case 0:// 绑定

			showCustomToast("绑定成功");
			// WaterBindList started this screen for a result and reloads its first page when it
			// receives this code.
			setResult(Common.RESULTCODE_SUCCESS);
			finish();

			break;



		case Common.ERROR:
			showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
			break;

		case Common.SUCCESS:
			if (StringUtil.isNullOrEmpty(orgid)||StringUtil.isNullOrEmpty(waterNum)) {
				showCustomToast("数据有误！");
				return;
			}
			// The first entry is used. Message SUCCESS is only sent after data has received at
			// least one item.
			tv_water_username.setText(data.get(0).getWaterUserName());
			tv_wateracc.setText(waterNum);
			tv_waterunit.setText(data.get(0).getOrg().getOrgName());
			bt_submit.setClickable(true);
			break;
		
		default:

			break;
		}
	}

	/**
	 * Sends the bind request for the stored member id. If the member id, account number or company
	 * id is empty, it returns without sending anything. Code "00000" posts message 0, code "03004"
	 * shows a toast directly, and any other code or a parsing exception posts ERROR.
	 */
	protected void initWaterBind() {

		String memberid = AppApplication.preferenceProvider
				.getId();

		if(StringUtil.isNullOrEmpty(memberid)||StringUtil.isNullOrEmpty(waterNum)||StringUtil.isNullOrEmpty(orgid)){
			return;
		}
	
		
		AppApplication.dataProvider.bindWater(
				memberid, waterNum,orgid,new AjaxCallBack<Object>() {

					@Override
					public void onStart() {

						super.onStart();
						// Each request shows progress here, and both onSuccess and onFailure post
						// HIDEPROGRESS.
						handler.sendEmptyMessage(Common.SHOWPROGRESS);

					}

					@Override
					public void onSuccess(Object t) {

						Logger.i(TAG,"----initWaterBind()"+ t.toString());
						Message msg = handler.obtainMessage();
						try {

							// Progress is hidden before parsing, so it also goes away when parsing
							// throws and the catch block runs.
							handler.sendEmptyMessage(Common.HIDEPROGRESS);

							ResultBaseBean result = GsonUtil.getResult(t
									.toString());

							// checkToken runs on every parsed result before its code is inspected.
							checkToken(result);


							if ( result!=null && "00000".equals(result.getCode())) {

								handler.sendEmptyMessage(0);

							} else if (result.getCode().equals("03004")) {

								showCustomToast("账号已绑定，不能重复绑定");
							} else {
								Logger.i(TAG,"返回码:"+result.getCode());
								msg.what = Common.ERROR;
								msg.obj = result == null ? "绑定失败" : result
										.getMsg();
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							msg.what = Common.ERROR;
							msg.obj = "绑定失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {

						Logger.i(TAG,"与服务器连接失败");
						handler.sendEmptyMessage(Common.HIDEPROGRESS);

						Message msg = new Message();
						msg.what = Common.ERROR;
						// The library's failure text becomes the toast text. If it is null,
						// handleMsg shows the fallback "查询失败".
						msg.obj = strMsg;
						handler.sendMessage(msg);

					}

				});

	}

	/**
	 * Looks up the account owner and company for the extras. A match fills data and sends message
	 * SUCCESS.
	 */
	protected void initWaterInfoData() {

		if (StringUtil.isNullOrEmpty(orgid)||StringUtil.isNullOrEmpty(waterNum)) {
			return;
		}
		
		
		AppApplication.dataProvider.getWaterInfo(
				waterNum,orgid,new AjaxCallBack<Object>() {

					@Override
					public void onStart() {

						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);

					}

					@Override
					public void onSuccess(Object t) {

						Logger.i(TAG,"----initWaterInfoData():" + t.toString());
						Message msg = handler.obtainMessage();
						try {

							handler.sendEmptyMessage(Common.HIDEPROGRESS);

							ResultBaseBean result = GsonUtil.getResult(t
									.toString());

							checkToken(result);

							// Code "00000" with data goes on to parsing. Code "00000" with null
							// data posts a company/account mismatch error. Any other code posts
							// the server's own message.
							if (result != null
									&& "00000".equals(result.getCode())) {

								if (result.getData()!= null) {

									// The TypeToken keeps the generic element type, so Gson builds
									// WaterInfoBean objects from the data, which is first turned
									// back into JSON by GsonUtil.getJson.
									Type dataType = new TypeToken<ArrayList<WaterInfoBean>>() {
									}.getType();
									ArrayList<WaterInfoBean> tempData = (ArrayList<WaterInfoBean>) GsonUtil
											.getGson().fromJson(
													GsonUtil.getJson(result
															.getData()),
													dataType);

									// An empty list posts no message at all, so the submit button
									// stays unclickable and no error is shown.
									if (tempData.size()>0) {
										// The list is replaced rather than appended to, so a
										// repeated lookup still leaves a single account's entries
										// in it.
										data.clear();
										data.addAll(tempData);
										tempData.clear();
										handler.sendEmptyMessage(Common.SUCCESS);
									} 

								} else {
									msg.what = Common.ERROR;
									msg.obj ="公司与账号不匹配";
									handler.sendMessage(msg);
								}
							} else {
								msg.what = Common.ERROR;
								msg.obj = result == null ? "查询失败" : result
										.getMsg();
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
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Logger.e(TAG,"开始绑定查询时连接错误");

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

	/**
	 * 绑定确认提示
	 */
	private void bindConfirmDialog() {
		// Returns without a dialog until the lookup has put at least one entry into data.
		if (orgid==null||waterNum==null||data==null||data.size()<=0) {
			return;
		}
		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle("是否绑定")
				.setMessage("将要绑定水费账户为"+data.get(0).getWaterNum()+"的账号")
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// 开始绑定
								initWaterBind();
								// The bind request is started before the dialog closes. Its
								// outcome arrives later through handleMsg.
								dialog.dismiss();
							
							}
						})
				.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();

							}
						}).create();

		dialog.show();
	}


}
