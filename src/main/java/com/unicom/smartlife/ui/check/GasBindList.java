/*
 * Shows a paged list of the gas meter accounts bound to the stored user id. initData requests page
 * pageNo through dataProvider.getGasBindedInfo. Its callbacks post messages to the handler, and
 * handleMsg updates the adapter and the list indicators. Pull-to-refresh resets pageNo to the
 * first page and load-more increments it, while failed requests roll it back. Tapping a row opens
 * GasQueryActivity, and an empty result or the title button opens GasActivity; a success result
 * from either screen reloads the list from page 1.
 */
package com.unicom.smartlife.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.GasBindAdapter;
import com.unicom.smartlife.bean.GasBindedInfo;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 根据用户id查询用户所绑定的所有天然气表号
 */
public class GasBindList extends MyBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener,
		MoMoRefreshListView.OnCancelListener {

	private static final String TAG = "GasBindList";

	private MoMoRefreshListView lv_accountlist;
	private Intent intent;

	private GasBindAdapter adapter;
	private GasBindedInfo bean;

	/**
	 * Message code that opens the binding screen. It is sent from the title button and when a load
	 * leaves the list empty.
	 */
	private final int NOBINDED = 0xea;

	private final int pageStartNo = 1;
	/**
	 * Page asked for by the next initData call, sent as a string. onRefresh, onMore and the
	 * request callbacks all change it.
	 */
	private int pageNo = 1;
	/**
	 * Rows gathered across pages. The first page replaces them, later pages append, and the
	 * adapter is handed this same list on REFRESH.
	 */
	private ArrayList<GasBindedInfo> data;
	private ImageView common_title_right;
	/**
	 * Request codes that onActivityResult matches to decide whether to reload.
	 */
	private final int REQUESTCODE_BIND = 0x87;
	private final int REQUESTCODE_QUERY = 0xf6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broadbandlist);
		initTitle();
		initComponant();
		initData();
	}

	/**
	 * Must run before initData, because the request callbacks use adapter, data and
	 * lv_accountlist.
	 */
	public void initComponant() {
		setTitleMid("天然气账户列表");
		lv_accountlist = (MoMoRefreshListView) super.findViewById(R.id.lv_accountlist);
		common_title_right = (ImageView) findViewById(R.id.common_title_right);
		common_title_right.setVisibility(View.VISIBLE);
		common_title_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Routed through the handler so the binding screen is opened by the same handleMsg
				// case as an empty list.
				handler.sendEmptyMessage(NOBINDED);
			}
		});

		adapter = new GasBindAdapter(this);
		data = new ArrayList<GasBindedInfo>();
		lv_accountlist.setAdapter(adapter);
		lv_accountlist.setOnItemClickListener(this);
		lv_accountlist.setOnRefreshListener(this);
		lv_accountlist.setOnMoreListener(this);
		lv_accountlist.setOnCancelListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUESTCODE_BIND:
				// Reloads only on result code RESULTCODE_SUCCESS. Any other result, including a plain back
				// press, leaves the list as it is.
				if (resultCode == Common.RESULTCODE_SUCCESS) {
					pageNo = pageStartNo;
					initData();
				}
				break;
			// GasQueryActivity returns RESULTCODE_SUCCESS after an unbind, so the list reloads
			// from page 1.
			case REQUESTCODE_QUERY:
				if (resultCode == Common.RESULTCODE_SUCCESS) {
					pageNo = pageStartNo;
					initData();
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (data != null) {
			data.clear();
			data = null;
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
		switch (msg.what) {
			case NOBINDED: // 当前没有绑定天然气表号，进入绑定界面
				Intent intent = new Intent(this, GasActivity.class);
				startActivityForResult(intent, REQUESTCODE_BIND);
				break;
			// obj carries the text to show; a null obj falls back to the generic failure text.
			case Common.ERROR:
				showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
				break;
			// Both complete calls are made, so whichever indicator was active, pull-to-refresh or
			// load-more, stops.
			case Common.REFRESH:
				adapter.setData(data);
				adapter.notifyDataSetChanged();
				lv_accountlist.onRefreshComplete();
				lv_accountlist.onMoreloadComplete();
				break;
			// Hides the load-more footer once a short page shows there is nothing further to
			// fetch.
			case Common.HIDEMORE:
				lv_accountlist.hideMoreload();
				break;
			case Common.LVCANCEL:
				lv_accountlist.onRefreshComplete();
				lv_accountlist.onMoreloadComplete();
				break;
		}
	}

	/**
	 * All results are posted to the handler instead of touching views inside the callbacks.
	 */
	protected void initData() {
		String id = AppApplication.preferenceProvider.getId();
		Logger.i(TAG, "==================id=iiii=" + id);
		AppApplication.dataProvider.getGasBindedInfo(id, pageNo + "", new AjaxCallBack<Object>() {

			@Override
			public void onStart() {
				Logger.e(TAG, "!!!!!!!!!!!!!!!!!");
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
						Type dataType = new TypeToken<List<GasBindedInfo>>() {
						}.getType();
						if (result.getData() != null) {
							ArrayList<GasBindedInfo> tempdata = (ArrayList<GasBindedInfo>) GsonUtil.getGson().fromJson(GsonUtil.getJson(result.getData()), dataType);
							// A full page is 10 rows. For example, 7 rows on page 2 hides the
							// footer, while exactly 10 keeps it, and the next request may then
							// come back with no rows.
							if (tempdata == null || tempdata.size() < 10) {
								handler.sendEmptyMessage(Common.HIDEMORE);
							}

							if (tempdata != null) {
								// Page 1 replaces the rows (refresh or reload); any later page
								// appends to them.
								if (pageNo == pageStartNo) {
									data.clear();
								}
								data.addAll(tempdata);
								handler.sendEmptyMessage(Common.REFRESH);
							} else {
								if (pageNo > pageStartNo) {// 当一页数据刚好全部加载完数据库数据全部加载完成时，再次请求网络会返回null
									pageNo--;
								}
							}
							// Checked after merging. For example, page 1 returning [] sends
							// HIDEMORE, clears the rows, sends REFRESH and then NOBINDED.
							if (data == null || data.size() <= 0) {
								msg.what = NOBINDED;
								handler.sendMessage(msg);
							}
						} else {
							Logger.e(TAG, "result.getObj() == null");
							// With no data field, the footer is hidden and REFRESH is still sent so
							// that the refresh indicators stop.
							handler.sendEmptyMessage(Common.HIDEMORE);
							if (pageNo > pageStartNo) {// 当一页数据刚好全部加载完数据库数据全部加载完成时，再次请求网络会返回null
								pageNo--;
							}
							handler.sendEmptyMessage(Common.REFRESH);
						}
					} else {
						// On a non-success code the page is rolled back so the next load-more asks
						// for the same page. LVCANCEL stops the indicators without redrawing.
						if (pageNo > pageStartNo) {
							pageNo--;
						}
						handler.sendEmptyMessage(Common.LVCANCEL);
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
				Logger.e(TAG, t.toString() + "");
				handler.sendEmptyMessage(Common.HIDEPROGRESS);
				// Same rollback as the error-code path: if onMore moved pageNo from 2 to 3 and the
				// request fails, pageNo returns to 2.
				if (pageNo > pageStartNo) {
					pageNo--;
				}
				handler.sendEmptyMessage(Common.LVCANCEL);
				Message msg = new Message();
				msg.what = Common.ERROR;
				msg.obj = strMsg;
				handler.sendMessage(msg);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(this, GasQueryActivity.class);

		// The position counts the header views of the refresh list, so the header count is
		// subtracted to index data. The orgid, gasnum and id extras are read by GasQueryActivity.
		intent.putExtra("orgid", data.get(position - lv_accountlist.getHeaderViewsCount()).getOrg().getId());
		intent.putExtra("gasnum", data.get(position - lv_accountlist.getHeaderViewsCount()).getMemberNum());
		intent.putExtra("id", data.get(position - lv_accountlist.getHeaderViewsCount()).getId());

		startActivityForResult(intent, REQUESTCODE_QUERY);
	}

	@Override
	public void onCancel() {
		lv_accountlist.onRefreshComplete();
		lv_accountlist.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		// Restarting at the first page makes the success callback clear the old rows before adding
		// new ones.
		pageNo = pageStartNo;
		initData();
	}
}
