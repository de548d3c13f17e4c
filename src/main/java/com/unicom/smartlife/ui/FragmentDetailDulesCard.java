/*
 * Shows the driving licences tied to the stored mobile phone number in a ListView, and lets the
 * user open, add or delete them. Every onResume calls initData, whose callback refills the shared
 * data list and posts REFRESH for handleMsg to give to the adapter. A long press confirms, then
 * calls delLicenseInfo, and a successful reply posts DELETE_SUCCES so that handleMsg reloads the
 * list. Tapping a row opens IllegalCardInfoActivity with the licence file number, and the footer
 * row opens AddCardActivity.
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
import com.unicom.smartlife.adapter.DetailDulesCardAdapter;
import com.unicom.smartlife.bean.DetailDulesCardBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.ui.citylist.sub.IllegalCardInfoActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 驾照信息列表
 * 
 */
public class FragmentDetailDulesCard extends MyBaseFragment implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
	private final String TAG = "FragmentDetailDulesCard";
	private Context context;
	/**
	 * Inflated once and reused across view recreation; onCreateView detaches it from any old
	 * parent before returning it.
	 */
	private View mView;
	private ListView lv;
	private View mViewFoolterView;
	private DetailDulesCardAdapter adapter;// 违章记录adapter

	/**
	 * The callbacks fill this list and handleMsg and onItemClick read it; onItemClick indexes it
	 * by row position.
	 */
	private ArrayList<DetailDulesCardBean> data;// 违章记录的数据
	/**
	 * A private message code that makes handleMsg fetch the list again.
	 */
	private final int DELETE_SUCCES = 246;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.v(TAG, "onCreate ");
		super.onCreate(savedInstanceState);
		context = getActivity();
		data = new ArrayList<DetailDulesCardBean>();
		adapter = new DetailDulesCardAdapter(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.v(TAG, "onResume ");
		// Reloading here brings in licences added through AddCardActivity once the user comes
		// back.
		initData();
	}

	// 获取驾照记录
	private void initData() {
		// Requests post SHOWPROGRESS on start and HIDEPROGRESS on completion. All list updates go through the
		// handler.
		AppApplication.dataProvider.getDuleCard(
				AppApplication.preferenceProvider.getMobilePhone(),new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						// A failed fetch only hides the progress indicator and logs; no error text
						// is posted and the list keeps its contents.
						Logger.i(TAG, errorNo+t.toString()+"---"+strMsg);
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
						Logger.i(TAG, t.toString());
						try {
							ResultBaseBean result = GsonUtil
									.getResult(t.toString());
							((MyBaseActivity)getActivity()).checkToken(result);
							// On code "00000" the server list replaces the current one in place,
							// keeping the instance the adapter already holds.
							if (result != null&&"00000".equals(result.getCode())) {
								Type dataType = new TypeToken<List<DetailDulesCardBean>>() {
								}.getType();
								// If data is missing, nothing is cleared or posted, so the rows
								// already shown stay as they were.
								if (result.getData() != null) {
									ArrayList<DetailDulesCardBean> tempdata = (ArrayList<DetailDulesCardBean>) GsonUtil
											.getGson().fromJson(
													GsonUtil.getJson(result
															.getData()),
													dataType);
									data.clear();
									data.addAll(tempdata);
									handler.sendEmptyMessage(Common.REFRESH);
								}
							}else if(result!=null&&result.getCode().equals("06001")){
								data.clear();
								handler.sendEmptyMessage(Common.REFRESH);
							} else {
								// On other codes, LVCANCEL is posted before the error text. Either
								// the server's message or a fixed text is shown.
								handler.sendEmptyMessage(Common.LVCANCEL);
								Message msg = new Message();
								msg.what = Common.ERROR;
								msg.obj = result == null ? "查询失败" : result.getMsg();
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							// Catches parse, cast and checkToken exceptions; HIDEPROGRESS is
							// posted a second time before the error text.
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
		Logger.v(TAG, "onCreateView ");
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_detaildules, null,
					false);
			mViewFoolterView = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_detaildules_cardfooter, null, false);
			lv = (ListView) mView.findViewById(R.id.lv);
			// The footer goes in before setAdapter, the order older ListView versions require.
			lv.addFooterView(mViewFoolterView);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(this);
			lv.setOnItemLongClickListener(this);
			mViewFoolterView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							AddCardActivity.class);
					getActivity().startActivity(intent);
				}
			});
		}
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case Common.REFRESH:// 更新界面
			// Both checks guard the refresh, so a REFRESH handled before onCreate has set these
			// fields does nothing.
			if (adapter != null && data != null) {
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

		Intent i = new Intent(context, IllegalCardInfoActivity.class);
		i.putExtra("LicenseFileNo", data.get(position).getLicense_file_no());
		startActivity(i);

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The row is read through the adapter here, while onItemClick reads it from data.
		DetailDulesCardBean ddcb = (DetailDulesCardBean) adapter.getItem(position);
		final String license = ddcb.getLicense_file_no();

		new AlertDialog.Builder(context).setTitle("删除驾照号为"+license+"的驾照信息")
										.setPositiveButton("确定", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog,
													int which) {
												// The number is captured when the dialog opens, so
												// the delete targets the row that was pressed even
												// if the list reloads meanwhile.
												delLicenseInfo(license);
												
											}
										}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).create().show();
		// True consumes the long press so the tap handler does not also run.
		return true;
	}

	private void delLicenseInfo(String license) {
		// An empty or null licence number sends no request.
		if (license == null || license.equals("")) {
			return;
		}

		AppApplication.dataProvider.delLicenseInfo(license,new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A failed delete only hides the progress indicator; the user gets no
						// message and the list is not reloaded.
						super.onFailure(t, errorNo, strMsg);
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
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
							ResultBaseBean result = GsonUtil
									.getResult(t.toString());
							((MyBaseActivity)getActivity()).checkToken(result);
							// Success reloads the whole list from the server rather than removing
							// the row locally.
							if (result != null&&"00000".equals(result.getCode())) {
								handler.sendEmptyMessage(DELETE_SUCCES);
							} else {
								Message msg = new Message();
								msg.what = Common.ERROR;
								// A null result shows the fixed query-failure text; otherwise the
								// server's message is shown.
								msg.obj = result == null ? "查询失败" : result.getMsg();
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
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
}
