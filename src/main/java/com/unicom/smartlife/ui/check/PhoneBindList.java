/*
 * Lists the landline accounts bound to the current user. onCreate binds the list and its
 * BroadbandBindAdapter, then initData sends one request with the stored user id and an empty
 * second argument. The response callback parses the reply into the data field and posts
 * HIDEPROGRESS followed by REFRESH or ERROR to the handler. handleMsg then gives data to the
 * adapter or shows a toast. Tapping any row opens PhoneQueryActivity.
 */
package com.unicom.smartlife.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.BroadbandBindAdapter;
import com.unicom.smartlife.bean.BroadbandBindBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class PhoneBindList extends MyBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private static final String TAG = "Activity_Televsion";
	private ImageView common_title_right;
	private Intent intent;
	/**
	 * Replaced as a whole by each successful response. The adapter gets it only when REFRESH is
	 * handled.
	 */
	private ArrayList<BroadbandBindBean> data; // 查询返回数据
	private ListView lv_accountlist;
	private BroadbandBindAdapter adapter;
	private BroadbandBindBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broadbandlist);
		initTitle();
		initComponant();
		initData();
	}

	public void initComponant() {
		setTitleMid("固话账户列表");

		lv_accountlist = (ListView) findViewById(R.id.lv_accountlist);
		common_title_right = (ImageView) findViewById(R.id.common_title_right);
		// Makes the title bar's right icon visible, but onRightClick does nothing.
		common_title_right.setVisibility(View.VISIBLE);
		adapter = new BroadbandBindAdapter(this);
		lv_accountlist.setAdapter(adapter);
		lv_accountlist.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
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
		case Common.ERROR:
			showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
			break;
		case Common.REFRESH:
			// Hands the new list to the adapter before notifying, so the redraw shows the freshly
			// parsed rows.
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			break;
		case Common.HIDEMORE:
			// Only redraws the rows the adapter already holds; nothing in this class posts
			// HIDEMORE.
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	protected void initData() {
		String id = AppApplication.preferenceProvider.getId();
		AppApplication.dataProvider.getGasBindedInfo(id, "",
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						Logger.e(TAG, "!!!!!!!!!!!!!!!!!");
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						Logger.e(TAG, "" + t.toString());
						Message msg = handler.obtainMessage();
						try {
							// HIDEPROGRESS goes out first on every success path, before either the list
							// message or the error message.
							handler.sendEmptyMessage(Common.HIDEPROGRESS);
							ResultBaseBean result = GsonUtil
									.getResult(t.toString());
							checkToken(result);
							if (result != null
										&& "00000"
												.equals(result.getCode())) {
								// The TypeToken keeps the generic element type, so Gson builds
								// BroadbandBindBean objects rather than plain maps.
								Type dataType = new TypeToken<List<BroadbandBindBean>>() {}.getType();
								// The cast works because Gson creates an ArrayList by default when
								// the target type is a List.
								data = (ArrayList<BroadbandBindBean>) GsonUtil
										.getGson().fromJson(
												GsonUtil.getJson(result
														.getData()), dataType);
								// Only a null result counts as failure. An empty list is still
								// sent with REFRESH and leaves the list view empty.
								if (data != null) {
									handler.sendEmptyMessage(Common.REFRESH);
								} else {
									msg.what = Common.ERROR;
									msg.obj = "查询失败";
									handler.sendMessage(msg);
								}
							} else {
								msg.what = Common.ERROR;
								// result is non-null when the code is not "00000", so the server's
								// message is shown; a null result shows the generic text.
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
						Logger.e(TAG, "" + t.toString());
						// A network failure follows the same order as a success: HIDEPROGRESS, then
						// ERROR carrying the library's strMsg. A null strMsg is shown as "查询失败"
						// by handleMsg.
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						// Built with new Message rather than handler.obtainMessage. sendMessage
						// still delivers it to this activity's handler.
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = strMsg;
						handler.sendMessage(msg);
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The tapped position and row are not used; every row starts PhoneQueryActivity with no
		// extras.
		Intent intent = new Intent(PhoneBindList.this, PhoneQueryActivity.class);
		startActivity(intent);
	}
}
