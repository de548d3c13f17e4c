/*
 * Shows the cars registered to the stored mobile phone number in a ListView, and lets the user
 * open, add or delete them. Each onResume calls initData, which fetches the list through
 * AppApplication.dataProvider. Its callback refills the shared data list and posts REFRESH, and
 * handleMsg then gives that list to the adapter. A long press asks for confirmation and calls
 * delCarInfo. A successful delete posts DELETE_SUCCES, which handleMsg answers by calling initData
 * again. Tapping a row opens IllegalCarInfoActivity with the car's licence number, and the footer
 * row opens AddCarActivity.
 */
package com.unicom.smartlife.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.DetailDulesCarAdapter;
import com.unicom.smartlife.bean.DetailDulesCarBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.ui.citylist.sub.IllegalCarInfoActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 车辆违章
 * 
 */
public class FragmentDetailDulesCar extends MyBaseFragment implements
		AdapterView.OnItemClickListener ,AdapterView.OnItemLongClickListener{
	private final String TAG = "FragmentDetailDulesCar";
	private Context context;
	/**
	 * Inflated once and kept, so onCreateView hands back the same view tree each time the
	 * fragment's view is recreated.
	 */
	private View mView;
	private ListView lv;
	private View mViewFoolterView;
	private DetailDulesCarAdapter adapter;// 车辆违章adapter

	/**
	 * The network callbacks fill this list, and handleMsg, onItemClick and onItemLongClick read
	 * it. Row positions index it directly, so it has to hold what the adapter shows.
	 */
	private ArrayList<DetailDulesCarBean> data;// 车辆违章的数据

	/**
	 * A private message code; handleMsg reacts to it only by reloading the list from the server.
	 */
	private final int DELETE_SUCCES = 246;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.v(TAG, "onCreate ");
		super.onCreate(savedInstanceState);
		context = getActivity();
		data = new ArrayList<DetailDulesCarBean>();
		adapter = new DetailDulesCarAdapter(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume is what makes a car added through the footer's AddCarActivity
		// appear after returning here.
		initData();
	}

	// 获取车辆违章信息
	private void initData() {
		// Each request posts SHOWPROGRESS when it starts and HIDEPROGRESS when it ends. List changes and error
		// texts go through the handler as messages instead of touching the adapter from the
		// callback.
		AppApplication.dataProvider.getDuleCar(AppApplication.preferenceProvider.getMobilePhone(),new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "服务器出了点儿问题";
						handler.sendMessage(msg);
					}

					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						try {
							Logger.i("FragmentDetailDulesCar-----返回数据-----", t.toString());
							ResultBaseBean result = GsonUtil
									.getResult(t.toString());
							((MyBaseActivity)getActivity()).checkToken(result);
							// On code "00000" the list is replaced as a whole, not merged, so cars
							// removed on the server disappear here too.
							if (result != null&&"00000".equals(result.getCode())) {
								Type dataType = new TypeToken<List<DetailDulesCarBean>>() {
								}.getType();
								// Missing data is treated as an empty list, and REFRESH is still
								// posted so the adapter clears its rows.
								if (result.getData() != null) {
									ArrayList<DetailDulesCarBean> tempdata = (ArrayList<DetailDulesCarBean>) GsonUtil
											.getGson().fromJson(
													GsonUtil.getJson(result
															.getData()),
													dataType);
									// Clearing and refilling the same list keeps the instance that
									// was handed to the adapter.
									data.clear();
									data.addAll(tempdata);
									handler.sendEmptyMessage(Common.REFRESH);
								} else {
									data.clear();
									handler.sendEmptyMessage(Common.REFRESH);
								}
							}else if(result!=null&&result.getCode().equals("06001")){
								data.clear();
								handler.sendEmptyMessage(Common.REFRESH);
							} else {

								Message msg = new Message();
								msg.what = Common.ERROR;
								// A null result gets the fixed failure text; otherwise the
								// server's own message is shown.
								msg.obj = result == null ? "查询失败" : result
										.getMsg();
								handler.sendMessage(msg);
							}

						} catch (Exception e) {
							// Parse errors, the cast of the data and checkToken all end up here.
							// HIDEPROGRESS is posted again before the error text.
							handler.sendEmptyMessage(Common.HIDEPROGRESS);
							e.printStackTrace();
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}

					}
				});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.v(TAG, "onCreateView");
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_detaildules, null,
					false);
			mViewFoolterView = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_detaildules_carfooter, null, false);
			lv = (ListView) mView.findViewById(R.id.lv);
			// The footer is added before setAdapter because older platform versions throw if
			// addFooterView is called after an adapter is set.
			lv.addFooterView(mViewFoolterView);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(this);
			lv.setOnItemLongClickListener(this);
			mViewFoolterView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), AddCarActivity.class);
					getActivity().startActivity(intent);
				}
			});
		}
		// The cached view may still belong to the previous container, and adding a view that
		// already has a parent throws IllegalStateException, so it is detached first.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	@Override
	protected void handleMsg(Message msg) {
		// Only REFRESH and DELETE_SUCCES are acted on in this method.
		switch (msg.what) {
		case Common.REFRESH:// 更新界面
			if (adapter != null) {
				adapter.setData(data);
				adapter.notifyDataSetChanged();
			}
			break;
		case DELETE_SUCCES:
			initData();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(context, IllegalCarInfoActivity.class);
		i.putExtra("CarLicenseNo", data.get(position).getCar_license_no());
		startActivity(i);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		DetailDulesCarBean ddcb = data.get(position);
		// Declared final so the dialog's button listener can capture the licence number.
		final String carLicenseNo = ddcb.getCar_license_no();

		new AlertDialog.Builder(context).setTitle("删除" + carLicenseNo + "的车辆信息")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						delCarInfo(carLicenseNo);

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
		// Returning true consumes the long press, so onItemClick does not fire for the same touch.
		return true;
	}

	private void delCarInfo(String carLicenseNo) {

		// A null or empty licence number sends no request.
		if (StringUtil.isNullOrEmpty(carLicenseNo)) {
			return;
		}

		AppApplication.dataProvider.delCarInfo(carLicenseNo,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "服务器出了点儿问题";
						handler.sendMessage(msg);
					}

					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Logger.i(TAG, "-----delcar"+t.toString());
						try {
							ResultBaseBean result = GsonUtil
									.getResult(t.toString());
							((MyBaseActivity)getActivity()).checkToken(result);
							// On success the row is not removed locally; DELETE_SUCCES triggers a
							// full reload, so the list reflects the server.
							if (result != null&&"00000".equals(result.getCode())) {
								handler.sendEmptyMessage(DELETE_SUCCES);
							} else {
								Message msg = new Message();
								msg.what = Common.ERROR;
								// An empty server message is replaced with the fixed "delete
								// failed" text.
								msg.obj = StringUtil.isNullOrEmpty(result.getMsg()) ? "删除失败"
										: result.getMsg();
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "解析失败";
							handler.sendMessage(msg);
						}
					}
				});

	}
}
