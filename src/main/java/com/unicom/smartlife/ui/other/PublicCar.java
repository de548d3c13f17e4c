/*
 * Shows a paged list of bus records fetched for a fixed area code through
 * AppApplication.dataProvider, with pull-to-refresh and load-more on a MoMoRefreshListView.
 * onRefresh resets pageNo to the first page and onMore advances it, and both then call initData.
 * Its callback appends rows to the shared data list, clearing it first for page one, and posts
 * handler messages that handleMsg turns into adapter updates and the closing of list indicators.
 * On every failure path pageNo is stepped back, so the next load-more asks for the same page
 * again.
 */
package com.unicom.smartlife.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.PublicCarAdapter;
import com.unicom.smartlife.bean.PublicCarBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class PublicCar extends MyBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		MoMoRefreshListView.OnRefreshListener, MoMoRefreshListView.OnMoreListener,
		MoMoRefreshListView.OnCancelListener {

	private static final String TAG = "ClustorShopping";

	private Button bt_submit;
	private Intent intent;// 意图

	private ArrayList<PublicCarBean> data;
	private MoMoRefreshListView lv;
	private PublicCarAdapter adapter;

	/**
	 * First page number; results for this page replace the list instead of being appended.
	 */
	private final int pageStartNo = 1;
	/**
	 * Also the threshold for the last page: a reply shorter than this hides the load-more footer.
	 */
	private int pageSize = 5; // 每页记录数
	/**
	 * Advanced by onMore before the request is sent, and rolled back by the callbacks when it
	 * fails, but never below 1. For example, a failed load of page 3 leaves pageNo at 2.
	 */
	private int pageNo = 1; // 当前页码
	private EditText et_olderpwd;// 旧密码
	private EditText et_sfz;
	private TextView tv_wateracc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publiccar);
		context = this;
		initTitle();

		data = new ArrayList<PublicCarBean>();

		adapter = new PublicCarAdapter(context);
		setTitleText("返回", "公交车查询", "");
		lv = (MoMoRefreshListView) findViewById(R.id.lv);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		lv.setOnRefreshListener(this);
		lv.setOnMoreListener(this);
		lv.setOnCancelListener(this);

		// First load, with pageNo still at pageStartNo.
		initData();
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
		// Pushes the whole data list into the adapter and closes both the refresh and load-more
		// indicators, whichever one was running.
		case Common.REFRESH:
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			lv.onRefreshComplete();
			lv.onMoreloadComplete();

			break;
		case Common.HIDEMORE:
			lv.hideMoreload();
			break;
		// Closes the indicators without touching the adapter, so rows loaded earlier stay visible
		// after an error.
		case Common.LVCANCEL:
			lv.onRefreshComplete();
			lv.onMoreloadComplete();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}

	@Override
	public void onCancel() {
		// Closes the indicators directly rather than through the handler; pageNo is left as it is.
		lv.onRefreshComplete();
		lv.onMoreloadComplete();
	}

	@Override
	public void onMore() {
		// Incremented before the request; the callbacks undo it if the page cannot be loaded.
		pageNo++;
		initData();
	}

	@Override
	public void onRefresh() {
		pageNo = pageStartNo;
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (data != null) {
			data.clear();
			data = null;
		}
	}

	public void initData() {
		// Requests the current page for a fixed area code; every result is reported through
		// handler messages that handleMsg processes.
		AppApplication.dataProvider.getPublicCar(
				"root-32-7", pageNo, pageSize,
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object object) {
						try {
							Logger.v(TAG, "" + object.toString());
							handler.sendEmptyMessage(Common.HIDEPROGRESS);
							// Parses the reply envelope. Only the code "00000" leads on to reading
							// the rows; any other code, or a null result, takes the error branch.
							ResultBaseBean result = GsonUtil.getResult(object
									.toString());

							if (result != null
									&& "00000".equals(result.getCode())) {
								// TypeToken keeps the generic element type, so Gson builds
								// PublicCarBean objects. The data part is turned back into JSON by
								// GsonUtil.getJson and parsed again with this type.
								Type dataType = new TypeToken<List<PublicCarBean>>() {
								}.getType();
								if (null != result.getData()) {
									ArrayList<PublicCarBean> tempdata = (ArrayList<PublicCarBean>) GsonUtil
											.getGson().fromJson(
													GsonUtil.getJson(result
															.getData()),
													dataType);
									// A short page means there is nothing further to load, so
									// message HIDEMORE hides the load-more footer. For example, with
									// pageSize 5 a page of 3 rows hides it.
									if (tempdata == null
											|| tempdata.size() < pageSize)
										handler.sendEmptyMessage(Common.HIDEMORE);
									if (null != tempdata) {
										// Page one replaces the old rows, as after a
										// pull-to-refresh; later pages are appended.
										if (pageNo == pageStartNo) {
											data.clear();
										}
										data.addAll(tempdata);
										handler.sendEmptyMessage(Common.REFRESH);
									} else {
										// A null list counts as a failed page, so the page number
										// is rolled back.
										if (pageNo > 1)
											pageNo--;
									}
								} else {
									Logger.e(TAG, "result.getObj() == null");
									handler.sendEmptyMessage(Common.HIDEMORE);
									// With no data the page number is rolled back as well. Message
									// REFRESH is still sent so both list indicators are closed.
									if (pageNo > 1)
										pageNo--;
									handler.sendEmptyMessage(Common.REFRESH);
								}
							} else {
								// Covers a null result or a different code: indicators are closed,
								// the page is rolled back, and an ERROR message carries the server
								// text, or a fixed text when there is no result.
								handler.sendEmptyMessage(Common.LVCANCEL);
								if (pageNo > 1)
									pageNo--;

								Message msg = new Message();
								msg.what = Common.ERROR;
								msg.obj = result == null ? "查询失败"
										: result.getMsg();
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							// Any exception while parsing or casting is handled like a failed
							// reply.
							e.printStackTrace();
							if (pageNo > 1)
								pageNo--;
							handler.sendEmptyMessage(Common.LVCANCEL);
							Message msg = new Message();
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// Progress is hidden here as well, because onSuccess, which normally sends
						// HIDEPROGRESS, does not run; the ERROR message carries the library's
						// error text.
						Logger.e(TAG, "" + t.toString());
						if (pageNo > 1)
							pageNo--;
						handler.sendEmptyMessage(Common.LVCANCEL);
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = strMsg;
						handler.sendMessage(msg);
					}
				});

	}
}
