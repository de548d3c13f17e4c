/*
 * Runs a binding screen for the current user. On creation it asks the server whether a binding
 * already exists. If the first record returned carries an organisation, it opens
 * PersonInfiActivity with that record's details and closes itself. Otherwise it loads the city
 * list, and choosing a city loads that city's organisations into the second spinner. Submitting
 * checks the form and posts the binding, and a successful bind runs the binding query again. The
 * network callbacks only parse replies and send message codes through handler; handleMsg switches
 * on those codes to fill spinners and show toasts, sharing citys and companys with the listeners.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.GasAreaBean;
import com.unicom.smartlife.bean.GasCompanyBean;
import com.unicom.smartlife.bean.GasSearchListBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.YLBean;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;
import com.unicom.smartlife.view.MoMoRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class EmpOlderBindActivity extends MyBaseActivity implements
		View.OnClickListener {

	private static final String TAG = "EmpOlderBindActivity";
	/**
	 * Organisation id used for the bind; onClick clears it and sets it again on each submit, and
	 * bindGJJ sends it.
	 */
	String orgid;
	private Spinner sp_choosecity, sp_oldercomp;
	private MoMoRefreshListView historylist;
	private TextView tv_wateracc;
	private EditText et_olderpwd, et_sfz, et_username;
	/**
	 * citys holds the area list from getYLCity and companys holds the organisation list for the
	 * selected city. Each is replaced by a network callback and read by the spinner listener,
	 * handleMsg and onClick, whose spinner positions index these lists.
	 */
	private GasSearchListBean citys, companys;
	private ArrayAdapter<String> adapter, citysadapter, companysadapter;
	private LinearLayout ll_olderpwd;
	private Button bt_submit;
	private Intent intent;
	/**
	 * Message code for a successful query that finds no usable binding; handleMsg answers it by
	 * loading the city list.
	 */
	private final int NOBINDED = 345;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empolder);
		initTitle();
		initView();
		// Only the binding query starts here; the city and organisation lists are fetched later,
		// and only if no binding is found.
		initBindedInfo();
	}

	/**
	 * 查询是否已经绑定。已绑定则进入个人信息页面，否则加载城市列表以便绑定。
	 */
	public void initBindedInfo() {
		AppApplication.dataProvider.getYLbind(
				AppApplication.preferenceProvider.getId(),
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						// One message is prepared but sent from only one branch, with what set to
						// either NOBINDED or ERROR.
						Message msg = handler.obtainMessage();
						try {
							// Sent first inside the try, so it goes out on every success path,
							// including a parse exception. onFailure sends it too, so each request
							// that started with SHOWPROGRESS is matched by HIDEPROGRESS.
							handler.sendEmptyMessage(Common.HIDEPROGRESS);
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							if (result != null
									&& "00000".equals(result.getCode())) {
								Type dataType = new TypeToken<List<YLBean>>() {
								}.getType();
								ArrayList<YLBean> bindedinfos = (ArrayList<YLBean>) GsonUtil
										.getGson().fromJson(
												GsonUtil.getJson(result
														.getData()), dataType);
								// An empty list, or a first record without an organisation, counts
								// as not bound and leads to the city list instead of an error
								// toast; only the first record is ever read.
								if (bindedinfos == null
										|| bindedinfos.size() <= 0
										|| bindedinfos.get(0).getOrg() == null) {
									msg.what = NOBINDED;
									msg.obj = "查询绑定失败";
									handler.sendMessage(msg);
								} else {
									Intent intent = new Intent(
											EmpOlderBindActivity.this,
											PersonInfiActivity.class);
									intent.putExtra("name", bindedinfos.get(0)
											.getMemberName());
									intent.putExtra("orgId", bindedinfos.get(0)
											.getOrg().getId());
									intent.putExtra("bindId", bindedinfos.get(0)
											.getId());
									intent.putExtra("shenfenzheng",
											bindedinfos.get(0)
													.getMemberIdentity());
									intent.putExtra("password", bindedinfos
											.get(0).getPassword());
									startActivity(intent);
									// Finishing removes this screen from the back stack, so
									// leaving the info screen does not return here.
									finish();
								}
							} else {
								// A missing reply or one without the success code only shows a
								// toast; unlike NOBINDED, it loads no cities, so the form stays
								// empty.
								msg.what = Common.ERROR;
								msg.obj = "查询绑定失败";
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							msg.what = Common.ERROR;
							msg.obj = "查询绑定失败";
							handler.sendMessage(msg);
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Logger.e(TAG, "" + t.toString());
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "无法连接到服务器";
						handler.sendMessage(msg);
					}
				});
	}

	public void initView() {
		setTitleMid("养老绑定");
		tv_wateracc = (TextView) findViewById(R.id.tv_wateracc);

		et_sfz = (EditText) findViewById(R.id.et_sfz);

		et_olderpwd = (EditText) findViewById(R.id.et_olderpwd);

		et_username = (EditText) findViewById(R.id.empolder_user_name);

		ll_olderpwd = (LinearLayout) findViewById(R.id.ll_olderpwd);

		sp_choosecity = (Spinner) findViewById(R.id.sp_choosecity);
		sp_oldercomp = (Spinner) findViewById(R.id.sp_oldercom);

		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);

		String[] citylist = getResources().getStringArray(R.array.citylist);
		bt_submit.setOnClickListener(this);

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, citylist); // 创建一个数组适配器
		sp_choosecity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 indexes citys.getAreaList() because REFRESHDATA builds the city adapter
				// from that list in the same order. The placeholder item sends no organisation
				// request.
				if (!sp_choosecity.getSelectedItem().toString().equals("请选择"))
					initWaterUnitData(citys.getAreaList().get(arg2).getId());
				// For this one city the password row is hidden, which matches onClick letting that
				// city bind with an empty password.
				if (sp_choosecity.getSelectedItem().toString().equals("鹤壁市")) {
					ll_olderpwd.setVisibility(View.INVISIBLE);
				} else {
					ll_olderpwd.setVisibility(View.VISIBLE);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		sp_oldercomp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			// Cleared first so that an id from an earlier click is never sent if the checks stop
			// early.
			orgid = null;
			// If no city is chosen, or either list has not loaded, the click does nothing and
			// shows no message.
			if (sp_choosecity.getSelectedItem() != null && !sp_choosecity.getSelectedItem().equals("请选择")) {
				if (citys != null && citys.getAreaList() != null && companys != null && companys.getOrgList() != null) {
					if (companys.getOrgList().size() > 0) {
						// The company spinner position indexes companys.getOrgList(). The REFRESH
						// case fills the adapter from that list in the same order.
						orgid = companys.getOrgList()
								.get(sp_oldercomp.getSelectedItemPosition())
								.getId();
						// Fields are checked in the order ID number, user name, password, and only
						// the first one that fails is reported.
						if (orgid != null
								&& !StringUtil
										.isNullOrEmpty(et_sfz.getText()
												.toString())) {
							if (!StringUtil.isNullOrEmpty(et_username.getText()
									.toString())) {
								if (!StringUtil.isNullOrEmpty(et_olderpwd
										.getText().toString())) {
									bindGJJ();
								} else {
									// An empty password is accepted only for the city whose
									// password row is hidden.
									if (sp_choosecity.getSelectedItem()
											.toString().equals("鹤壁市"))
										bindGJJ();
									else
										showCustomToast("请输入密码");
								}

							} else {
								showCustomToast("用户名不能为空");
							}
						} else {
							showCustomToast("请输入身份证号");
						}
					} else {
						showCustomToast("公司信息未成功获取");
					}
				}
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
			initCityData();
			break;
		case Common.ERROR:
			// Falls back to a generic text when the message carries no obj.
			showCustomToast(msg.obj == null ? "查询失败" : msg.obj.toString());
			break;
		case Common.REFRESH:
			// A fresh adapter replaces the previous city's organisations, so the second spinner
			// never mixes entries from two cities.
			companysadapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item);
			for (GasCompanyBean bean : companys.getOrgList())
				companysadapter.add(bean.getOrgName());
			sp_oldercomp.setAdapter(companysadapter);
			break;
		case Common.REFRESHDATA:
			citysadapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item);
			for (GasAreaBean bean : citys.getAreaList())
				citysadapter.add(bean.getAreaName());
			sp_choosecity.setAdapter(citysadapter);
			// Preselects the city stored in preferences, or the hard-coded default when none is
			// stored. If no item matches, the spinner keeps its first entry.
			String current = AppApplication.preferenceProvider
					.getCitySelected() != null ? AppApplication.preferenceProvider
					.getCitySelected() : "鹤壁市";
			for (int i = 0; i < sp_choosecity.getCount(); i++) {
				if (current.equals(sp_choosecity.getItemAtPosition(i))) {
					sp_choosecity.setSelection(i);
					break;
				}
			}
			break;
		case 0:
			// Code 0 comes only from bindGJJ on success. Running the binding query again means a
			// server that now reports the binding leads on to the info screen.
			showCustomToast("绑定成功");
			initBindedInfo();
			break;
		default:
			break;
		}
	}
	/**
	 * 市级信息获取。
	 */
	protected void initCityData() {
		AppApplication.dataProvider
				.getYLCity(new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						Logger.e(TAG, "!!!!!!!!!city!!!!!!!!"
								+ t.toString());
						Message msg = handler.obtainMessage();
						try {
							handler.sendEmptyMessage(Common.HIDEPROGRESS);
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							if (result != null) {
								// citys is replaced before the code is checked. REFRESHDATA goes
								// out only when parsing gave an object and the code is the success
								// code; a null code throws into the catch, which reports the same
								// failure.
								citys = GsonUtil.getGson().fromJson(
										GsonUtil.getJson(result.getData()),
										GasSearchListBean.class);
								if (citys != null
										&& result.getCode().equals("00000"))
									handler.sendEmptyMessage(Common.REFRESHDATA);
								else {
									msg.what = Common.ERROR;
									msg.obj = "查询失败";
									handler.sendMessage(msg);
								}
							} else {
								msg.what = Common.ERROR;
								msg.obj = "查询失败";
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							Logger.e(TAG, "!!!!!!!!!city333!!!!!!!!");
							handler.sendMessage(msg);
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						Logger.e(TAG, "" + t.toString());
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "无法连接到服务器";
						handler.sendMessage(msg);
					}
				});
	}

	/**
	 * 公司信息获取。
	 * 
	 * @param citycode
	 */
	protected void initWaterUnitData(String citycode) {
		// Called by the city spinner listener with the selected area's id. Each reply replaces
		// companys, so whichever reply arrives last decides the organisation list.
		AppApplication.dataProvider.getYLOrg(citycode,
				new AjaxCallBack<Object>() {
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
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							if (result != null
									&& "00000".equals(result
											.getCode())) {

								// The reply data is parsed as a single GasSearchListBean, whose
								// getOrgList() feeds the organisation spinner.
								Type dataType = new TypeToken<GasSearchListBean>() {
								}.getType();
								companys = GsonUtil.getGson().fromJson(
										GsonUtil.getJson(result.getData()),
										dataType);
								if (companys != null) {
									handler.sendEmptyMessage(Common.REFRESH);
								} else {
									msg.what = Common.ERROR;
									msg.obj = "查询失败";
									handler.sendMessage(msg);
								}
							}

							else {
								msg.what = Common.ERROR;
								msg.obj = "查询失败";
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
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "无法连接到服务器";
						handler.sendMessage(msg);
					}
				});
	}

	protected void bindGJJ() {
		// Sends the user name, the stored user id, the ID number, orgid and the password exactly
		// as typed. The password can be the empty string when the city with the hidden row is
		// chosen.
		AppApplication.dataProvider.YLbind(et_username.getText().toString(),
				AppApplication.preferenceProvider.getId(), et_sfz.getText()
						.toString(), orgid, et_olderpwd.getText().toString(),
				new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
					}

					@Override
					public void onSuccess(Object t) {
						Logger.e(TAG, "" + t.toString());
						Message msg = handler.obtainMessage();
						try {
							handler.sendEmptyMessage(Common.HIDEPROGRESS);
							ResultBaseBean result = GsonUtil.getResult(t
									.toString());
							// Only the success code produces message 0. Any other code, a missing
							// result or a parse exception shows the bind-failed toast and leaves
							// the form as it is.
							if (result != null
									&& "00000".equals(result.getCode()))
								handler.sendEmptyMessage(0);
							else {
								msg.what = Common.ERROR;
								msg.obj = "绑定失败";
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
						Logger.e(TAG, "" + t.toString());
						// As in the other callbacks, the progress indicator is hidden before the
						// connection error is shown, so every request that started with
						// SHOWPROGRESS ends with HIDEPROGRESS.
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "无法连接到服务器";
						handler.sendMessage(msg);
					}
				});
	}
}
