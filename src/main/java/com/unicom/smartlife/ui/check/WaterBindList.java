/*
 * Lists the water accounts bound to the logged-in member, one page at a time, in a pull-to-refresh
 * list. initData fetches page pageNo, and its callback merges the rows into data and posts
 * messages. handleMsg turns those messages into adapter updates, list state changes, toasts or
 * navigation. pageNo is shared state: onRefresh and successful child results reset it to the first
 * page, onMore advances it, and a failed or empty page fetch steps it back. Both the title's add
 * icon and an empty result open WaterActivity to bind a new account, and tapping a row opens
 * WaterQueryActivity for that account.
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
import com.unicom.smartlife.adapter.WaterBindAdapter;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.WaterBindedInfo;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 绑定的水费账户列表
 */
public class WaterBindList extends MyBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, MoMoRefreshListView.OnRefreshListener,
		MoMoRefreshListView.OnMoreListener, MoMoRefreshListView.OnCancelListener {
	
	private static final String TAG = "WaterBindList";
	/**
	 * Message code that opens the bind screen. It is posted by the add icon and also whenever the
	 * merged list is empty after a successful query.
	 */
	private final int NOBINDED=234;  //未绑定账号
	/**
	 * Pages are numbered from 1. pageNo always holds the page that the next initData call will
	 * request.
	 */
	private final int pageStartNo = 1;
	private int pageNo = pageStartNo;

	private MoMoRefreshListView lv_accountlist;

	private WaterBindAdapter adapter;

	private WaterBindedInfo bean;
	// 账户列表
	private ArrayList<WaterBindedInfo> data;

	private ImageView common_title_right;// 添加账户
	/**
	 * These request codes tell onActivityResult which child screen is returning.
	 */
	private final int REQUESTCODE_BIND = 135;
	private final int REQUESTCODE_QUERY = 246;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broadbandlist);
		initTitle();
		initComponant();

		initData();

	}

	

	public void initComponant() {
		setTitleMid("水费账户列表");
		lv_accountlist = (MoMoRefreshListView) findViewById(R.id.lv_accountlist);

		common_title_right = (ImageView) findViewById(R.id.common_title_right);
		common_title_right.setVisibility(View.VISIBLE);

		common_title_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				handler.sendEmptyMessage(NOBINDED);

			}
		});

		// The adapter starts with no rows. The data list is handed to it on each REFRESH message.
		adapter = new WaterBindAdapter(this);
		data = new ArrayList<WaterBindedInfo>();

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

			// RESULTCODE_SUCCESS is the result code WaterBindConfirmActivity sets after a successful bind.
			if (resultCode == Common.RESULTCODE_SUCCESS) {

				// After a new bind the list reloads from page 1, so data is cleared and replaced
				// rather than appended to.
				pageNo = pageStartNo;
				initData();

			}

			break;

		case REQUESTCODE_QUERY:// 点击列表项返回处理
			if (resultCode == Common.RESULTCODE_SUCCESS) {

				pageNo = pageStartNo;
				initData();

			}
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
		switch (msg.what) {

		case NOBINDED:

			Intent intent = new Intent(this, WaterActivity.class);
			startActivityForResult(intent, REQUESTCODE_BIND); // 绑定新的水费账户
			break;

		case Common.REFRESH:

			// The same list object is passed each time. The list is then redrawn and both loading
			// indicators are stopped.
			adapter.setData(data);
			adapter.notifyDataSetChanged();

			lv_accountlist.onRefreshComplete();
			lv_accountlist.onMoreloadComplete();

			break;

		case Common.ERROR:

			showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());

			break;

		case Common.HIDEMORE:

			lv_accountlist.hideMoreload();
			break;

		case Common.LVCANCEL:

			lv_accountlist.onRefreshComplete();
			lv_accountlist.onMoreloadComplete();
			break;

		default:

			break;
		}

	}

	protected void initData() {

		String id = AppApplication.preferenceProvider.getId();

		// pageNo is sent as a decimal string, for example "2" after one onMore from the first
		// page.
		AppApplication.dataProvider.getWaterBindedInfo(id,
				pageNo + "", new AjaxCallBack<Object>() {

					@Override
					public void onStart() {

						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);

					}

					@Override
					public void onSuccess(Object t) {
						Logger.e(TAG,"" + t.toString());
						Message msg = handler.obtainMessage();
						try {

							handler.sendEmptyMessage(Common.HIDEPROGRESS);

							ResultBaseBean result = GsonUtil.getResult(t
									.toString());

							checkToken(result);

							if (result != null
									&& "00000".equals(result.getCode())) {

								Type dataType = new TypeToken<List<WaterBindedInfo>>() {
								}.getType();

								if (result.getData() != null) {

									ArrayList<WaterBindedInfo> tempdata = (ArrayList<WaterBindedInfo>) GsonUtil
											.getGson().fromJson(
													GsonUtil.getJson(result
															.getData()),
													dataType);

									// Treats a page of fewer than 10 rows as the last page. For
									// example, 7 rows hides the "more" footer.
									if (tempdata == null
											|| tempdata.size() < 10) {// 查询下一页时，回来的数据为空或小于分页的条目个数
										handler.sendEmptyMessage(Common.HIDEMORE);
									}
									if (tempdata != null) {// clear：在加载新数据前清空，否则不需要清空。

										// Only the first page clears the old rows, and later pages
										// append. For example, page 1 with 10 rows plus page 2
										// with 4 rows gives 14 entries.
										if (pageNo == pageStartNo) {

											data.clear();
										}

										data.addAll(tempdata);

										handler.sendEmptyMessage(Common.REFRESH);

									}

									else {

										// Stepping back means the next onMore asks for the same
										// page number again.
										if (pageNo > pageStartNo) {
											pageNo--;
										}
									}
									// An empty list after the merge sends the user straight to the
									// bind screen.
									if (data == null || data.size() <= 0) {

										msg.what =NOBINDED;
										handler.sendMessage(msg);
									}

								} else {

									// Null data is treated like an empty page: the footer is
									// hidden, pageNo steps back and the existing rows are redrawn.
									Logger.e(TAG,"result.getObj() == null");
									handler.sendEmptyMessage(Common.HIDEMORE);
									if (pageNo > pageStartNo) {
										pageNo--;
									}
									handler.sendEmptyMessage(Common.REFRESH);

									
								}
							} else {

								msg.what = Common.ERROR;
								msg.obj = result == null ? "查询失败" : result
										.getMsg();
								handler.sendMessage(msg);
								// LVCANCEL stops both list indicators without changing data.
								handler.sendEmptyMessage(Common.LVCANCEL);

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

						Logger.e(TAG,"" + t.toString());
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						// Same step-back as for a page with no data, so a retry requests the page
						// that failed.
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

		Intent intent = new Intent(this, WaterQueryActivity.class);
		// The position counts the list's header rows. With one header, position 1 maps to data
		// index 0.
		intent.putExtra("orgid", data.get(position-lv_accountlist.getHeaderViewsCount()).getOrg().getId());
		intent.putExtra("waternum", data.get(position-lv_accountlist.getHeaderViewsCount()).getMemberNum());
		intent.putExtra("id", data.get(position-lv_accountlist.getHeaderViewsCount()).getId());
		
		
		
		startActivityForResult(intent, REQUESTCODE_QUERY);

	}

	@Override
	public void onCancel() {

		// Stops both indicators. pageNo and data are left unchanged.
		lv_accountlist.onRefreshComplete();
		lv_accountlist.onMoreloadComplete();

	}

	@Override
	public void onMore() {

		// Advances pageNo before requesting. The callbacks decrement it again if the page fails or
		// comes back with no data.
		pageNo++;
		initData();

	}

	@Override
	public void onRefresh() {
		// Resetting to the first page makes the next successful response clear data before adding
		// rows.
		pageNo = pageStartNo;
		initData();

	}
	
	

}
