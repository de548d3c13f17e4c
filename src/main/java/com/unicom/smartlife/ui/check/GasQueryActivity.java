/*
 * Shows one bound gas account, identified by the orgid, gasnum and id extras sent by the list
 * screen, and lets the user load its history or remove the binding. onCreate fetches the account
 * summary with getGasInfo, and the first returned item fills three text views. The bt_submit
 * button loads the history into the list. The right title button asks for confirmation and then
 * calls unBindGas. Every network callback posts a message, and handleMsg updates the views or,
 * after a successful unbind, sets RESULTCODE_SUCCESS and finishes.
 */
package com.unicom.smartlife.ui.check;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.GasHistoryAdapter;
import com.unicom.smartlife.bean.GasInfoBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class GasQueryActivity extends MyBaseActivity implements View.OnClickListener {

	private static final String TAG = "GasQueryActivity";
	private TextView tv_gasacc;
	private TextView tv_gascity;
	private TextView tv_gasunit;
	private Button bt_history;
	private Intent intent;
	private GasHistoryAdapter adapter;
	private ListView historylist;
	private ImageView common_title_right;

	/**
	 * History rows from the latest initGasHistoryData call. Each load replaces the whole list and
	 * does not append to it.
	 */
	private ArrayList<GasInfoBean> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gasquery);
		initTitle();
		setTitleMid("燃气查询");
		initComponant();
		initGasInfoData();
	}

	/**
	 * The right title image is switched to the unbind icon, and onRightClick acts on it.
	 */
	public void initComponant() {
		tv_gasacc = (TextView) super.findViewById(R.id.tv_gasacc);
		tv_gascity = (TextView) super.findViewById(R.id.tv_gascity);
		tv_gasunit = (TextView) super.findViewById(R.id.tv_gasunit);
		bt_history = (Button) super.findViewById(R.id.bt_submit);
		bt_history.setOnClickListener(this);
		historylist = (ListView) super.findViewById(R.id.lv_historylist);
		adapter = new GasHistoryAdapter(this);
		historylist.setAdapter(adapter);
		common_title_right = (ImageView) findViewById(R.id.common_title_right);
		common_title_right.setVisibility(View.VISIBLE);
		common_title_right.setImageResource(R.drawable.unbind);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_submit:
				initGasHistoryData();
				break;
		}
	}

	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	/**
	 * The confirmation message includes the gasnum extra. Only the positive button sends a
	 * request, and the id extra names the binding record to remove.
	 */
	@Override
	protected void onRightClick(View v) {
		Dialog dialog = new AlertDialog.Builder(context).setTitle("解除绑定").setMessage("是否解除燃气表号为" + getIntent().getStringExtra("gasnum") + "的绑定").setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling just closes the dialog and sends nothing.
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String id = getIntent().getStringExtra("id");
				AppApplication.dataProvider.unBindGas(id, new AjaxCallBack<Object>() {

					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The progress indicator is hidden before parsing, so it closes whatever
						// the response holds.
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						try {
							ResultBaseBean result = GsonUtil.getResult(t.toString());
							// checkToken runs on the parsed result before its code is read.
							checkToken(result);
							// Only code "00000" counts as unbound and triggers SUCCESS. Other codes
							// send no message here.
							if (result.getCode().equals("00000")) {
								handler.sendEmptyMessage(Common.SUCCESS);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Logger.e("GasQueryActivity onRightClick()", "数据解析错误");
							Message msg = handler.obtainMessage();
							msg.what = Common.ERROR;
							msg.obj = "获取数据失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// A network failure always shows the same fixed text, not strMsg.
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						super.onFailure(t, errorNo, strMsg);
						Message msg = handler.obtainMessage();
						msg.what = Common.ERROR;
						msg.obj = "获取数据失败";
						handler.sendMessage(msg);
					}
				});
			}
		}).create();
		dialog.show();

	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
			case Common.ERROR:
				showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
				break;
			case Common.SUCCESS:
				showCustomToast("已经解除燃气表号为" + getIntent().getStringExtra("gasnum") + "的绑定");
				// Result code RESULTCODE_SUCCESS is what makes GasBindList reload its list on return.
				setResult(Common.RESULTCODE_SUCCESS);
				finish();
				break;
			case Common.REFRESHDATA:
				// Reads only the first element. initGasInfoData sends REFRESHDATA with its list only when
				// it holds at least one item.
				ArrayList<GasInfoBean> info = (ArrayList<GasInfoBean>) msg.obj;
				// Fills the account number, the amount field and the organisation name.
				tv_gasacc.setText(info.get(0).getGasNum());
				tv_gascity.setText(info.get(0).getYjje());
				tv_gasunit.setText(info.get(0).getOrg().getOrgName());
				break;
			case Common.REFRESH:
				// Shows the history list that data holds.
				adapter.setData(data);
				adapter.notifyDataSetChanged();
				break;
		}
	}

	/**
	 * Fetches the account summary with the gasnum and orgid extras. A failure code, an empty list
	 * and a parse error each end as ERROR with text.
	 */
	protected void initGasInfoData() {
		String orgid = getIntent().getStringExtra("orgid");
		String gasnum = getIntent().getStringExtra("gasnum");
		AppApplication.dataProvider.getGasInfo(gasnum, orgid, new AjaxCallBack<Object>() {
			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, t.toString() + "");
				Message msg = handler.obtainMessage();
				try {
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					checkToken(result);
					if (result != null && "00000".equals(result.getCode())) {
						Type dataType = new TypeToken<List<GasInfoBean>>() {
						}.getType();
						// Handed on in the message, so the history list in data is left alone.
						ArrayList<GasInfoBean> info = (ArrayList<GasInfoBean>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
						// For example, a success code with data [] becomes ERROR with the generic
						// failure text.
						if (info != null && info.size() > 0) {
							msg.what = Common.REFRESHDATA;
							msg.obj = info;
							handler.sendMessage(msg);
						} else {
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					} else {
						msg.what = Common.ERROR;
						// When the code is not "00000", the server's own message is shown.
						msg.obj = result == null ? "查询失败" : result.getMsg();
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
				// strMsg may be null, and handleMsg then shows the generic text.
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}
		});
	}

	/**
	 * Uses the same extras as initGasInfoData. It runs each time the history button is pressed, so
	 * repeated presses refetch.
	 */
	protected void initGasHistoryData() {
		String orgid = getIntent().getStringExtra("orgid");
		String gasnum = getIntent().getStringExtra("gasnum");
		AppApplication.dataProvider.getGasInfoHistory(gasnum, orgid, new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				super.onStart();
				handler.sendEmptyMessage(Common.SHOWPROGRESS);
			}

			@Override
			public void onSuccess(Object t) {
				Logger.e(TAG, t.toString() + "");
				Message msg = handler.obtainMessage();
				try {
					handler.sendEmptyMessage(Common.HIDEPROGRESS);
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					checkToken(result);
					if (result != null && "00000".equals(result.getCode())) {
						Type dataType = new TypeToken<List<GasInfoBean>>() {
						}.getType();
						// Only the history list is kept in data.
						data = (ArrayList<GasInfoBean>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
						// An empty list still sends REFRESH and clears the shown rows; only a null
						// result is treated as an error.
						if (data != null) {
							handler.sendEmptyMessage(Common.REFRESH);
						} else {
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					} else {
						msg.what = Common.ERROR;
						msg.obj = result == null ? "查询失败" : result.getMsg();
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
				// Unlike the summary request, nothing is cleared here, so the previous history
				// rows stay on screen.
				Logger.e(TAG, t.toString() + "");
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}
		});
	}
}
