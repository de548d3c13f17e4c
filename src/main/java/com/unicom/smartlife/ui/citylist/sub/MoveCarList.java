/*
 * Shows the cars registered for move-car service under the stored phone number, and lets the user
 * add, edit or deregister them. initData fetches the list in the background, refills the shared
 * data list in the network callback and posts REFRESH, and handleMsg then hands that list to the
 * adapter. Adapter rows call back into regist114 and cancel114. Editing returns through
 * onActivityResult with code 135 and deletion returns through SUCCESS, and both reload the list
 * with initData. The title's add button opens MoveCarActivity without asking for a result, so
 * returning from it does not reload.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.MoveCarListAdapter;
import com.unicom.smartlife.bean.DetailDulesCarBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Implementing deal114 lets adapter rows reach regist114 and cancel114 once setImplements(this)
 * has registered this activity.
 */
public class MoveCarList extends MyBaseActivity implements MoveCarListAdapter.deal114 {

	private final String TAG = MoveCarList.class.getSimpleName();
	private Context context;
	private ImageView common_title_right;
	private ListView lv_movecar;
	private MoveCarListAdapter adapter;
	/**
	 * Written from the network callbacks and read in handleMsg when REFRESH arrives.
	 */
	private ArrayList<DetailDulesCarBean> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movecarlist);
		context = this;
		initView();
	}

	private void initView() {
		initTitle();
		setTitleMid("挪车服务");
		common_title_right = (ImageView) findViewById(R.id.common_title_right);
		common_title_right.setVisibility(View.VISIBLE);
		common_title_right.setImageResource(R.drawable.icon_add);
		lv_movecar = (ListView) findViewById(R.id.lv_movecarlist);

		// This one list instance is refilled in place by initData and handed to the adapter on
		// message REFRESH, so refill it rather than reassign it.
		data = new ArrayList<DetailDulesCarBean>();
		adapter = new MoveCarListAdapter(context);
		adapter.setImplements(this);
		lv_movecar.setAdapter(adapter);

		View v = LayoutInflater.from(context).inflate(
				R.layout.foot_item_movecar_lv, null);
		lv_movecar.addFooterView(v);
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 135 is both the request code sent by regist114 and the only result code that triggers a
		// reload. A cancelled edit, which returns RESULT_CANCELED (0), leaves the list as it is.
		case 135:
			if (135 == resultCode) {
				
				initData();
			}
			break;

		default:
			break;
		}
	}

	private void initData() {
		// With a null or empty phone no request is sent, no progress is shown and the list keeps
		// its current contents.
		String phone= AppApplication.preferenceProvider.getMobilePhone();
		
		if(!StringUtil.isNullOrEmpty(phone))
		AppApplication.dataProvider.getDuleCar(phone, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Progress is hidden before the error is posted, and both go through the handler,
				// so they are handled on its thread in that order.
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
					Logger.i("MoveCarList-----返回数据-----", t.toString());
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					checkToken(result);
					// Code "00000" replaces the list with the parsed rows, or clears it when data
					// is null. "06001" also clears it. Any other code shows the server's msg, and
					// a null result shows the fallback text.
					if (result != null
							&& "00000"
									.equals(result.getCode())) {
						
						Type dataType = new TypeToken<List<DetailDulesCarBean>>() {
						}.getType();
						if (result.getData() != null) {
							ArrayList<DetailDulesCarBean>  tempdata = GsonUtil
									.getGson().fromJson(
											GsonUtil.getJson(result.getData()),
											dataType);
							// The list is replaced, not appended to. The adapter only sees the
							// change once REFRESH is handled.
							data.clear();
							data.addAll(tempdata);
							handler.sendEmptyMessage(Common.REFRESH);
						} else {
							data.clear();
							handler.sendEmptyMessage(Common.REFRESH);
						}
					} else if(result != null&&result.getCode().equals("06001")){
						data.clear();
						handler.sendEmptyMessage(Common.REFRESH);
					}else {
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = (result == null ? "查询失败"
								: result.getMsg());
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					// Progress was already hidden at the start of onSuccess, so this sends
					// HIDEPROGRESS a second time before the parse error is shown.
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
	protected void onLeftClick(View v) {
		finish();
	}

	@Override
	protected void onRightClick(View v) {
		// Started with startActivity rather than startActivityForResult, so onActivityResult never
		// sees this return.
		Intent intent = new Intent(context, MoveCarActivity.class);
		startActivity(intent);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// SUCCESS is posted only after a delete returns "00000". It shows a toast and reloads the
		// list from the server.
		case Common.SUCCESS:
			showCustomToast("注销成功");
			initData();
			break;
        case Common.REFRESH:
			// The network callbacks post REFRESH, and the adapter is created in initView before
			// any request is sent.
			if (adapter != null) {
				adapter.setData(data);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void regist114(String Car_license_no) {
		Intent i = new Intent(context, MoveCarActivity.class);
		Logger.i("aaaaa",  "-----c;"+Car_license_no);
		// The plate goes under the extra key "Car_license_no". Request code 135 ties the return to
		// the case in onActivityResult.
		i.putExtra("Car_license_no", Car_license_no);
		startActivityForResult(i, 135);
	}

	@Override
	public void cancel114(String Car_license_no) {
		// The delete request is sent at once, with no confirmation step.
		delMoveCar(Car_license_no);
	}

	/**
	 * 注销车牌号码
	 */
	private void delMoveCar(String carLicenseNo) {
		AppApplication.dataProvider.delMoveCar(carLicenseNo, "",
				new AjaxCallBack<Object>() {

					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Logger.i("MoveCarList", "-------------------/n"
								+ t.toString());
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = handler.obtainMessage();
						ResultBaseBean result;
						try {
							result = GsonUtil.getResult(t.toString());
							checkToken(result);
							// Only "00000" leads to SUCCESS, which shows a toast and reloads.
							// "06003" gets its own error text, and any other code or a null result
							// gets the generic delete-failed text.
							if (result != null
									&& result.getCode().equals(
											"00000")) {
								handler.sendEmptyMessage(Common.SUCCESS);
							} else if (result != null
									&& result.getCode().equals(
											"06003")) {
								msg.what = Common.ERROR;
								msg.obj = "无车辆信息，删除失败";
								handler.sendMessage(msg);
							} else {
								msg.what = Common.ERROR;
								msg.obj = "删除车辆信息失败";
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							// Progress was hidden before parsing began, so this path only has to
							// report the error.
							e.printStackTrace();
							msg.what = Common.ERROR;
							msg.obj = "解析失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = handler.obtainMessage();
						msg.what = Common.ERROR;
						msg.obj = "服务器出了点儿问题";
						handler.sendMessage(msg);
					}
				});
	}

	
}
