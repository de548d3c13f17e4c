/*
 * Collects a service booking: the county comes from a server-loaded spinner, the service type from
 * a resource array with its description, plus a date from a picker and free-text needs, and the
 * form is submitted through EndowmentOrderManager. initView starts the county fetch with the
 * stored city code; getCountryList stores the reply and posts COUNTRY_SUCCESS, so the spinner is
 * filled in handleMsg. Spinner selections write mAddress and mServiceType, and the picker writes
 * the date fields and posts DATE_PICKED. Submit runs order, which checks the fields in turn and
 * sends the request only when all of them pass; OrderSuccess then posts Common.SUCCESS, which
 * shows a toast and closes the screen.
 */
package com.unicom.smartlife.ui.life.endowment;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.CountryBean;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.EndowmentOrderManager;
import com.unicom.smartlife.provider.manager.GetCountryManager;
import com.unicom.smartlife.utils.AppLogger;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class EndowmentOrderActivity extends MyBaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener,
		DataManager.StateMsgListener, EndowmentOrderManager.EndowmentOrderListener, GetCountryManager.GetCountryListener, TextWatcher {
	/**
	 * Parallel arrays from resources: the entry at a spinner position is the service type that is
	 * sent, and the entry at the same position in endowment_service_des is its description.
	 */
	String[] endowment_service;
	String[] endowment_service_des;

	GetCountryManager getCountryManager;
	EndowmentOrderManager endowmentOrderManager;
	Spinner sp_country;
	Spinner sp_services;
	TextView tv_services_des;
	Button btn_submit;
	LinearLayout date_picker;
	TextView tv_date_picked;
	EditText et_username;
	EditText et_phone;
	EditText et_service_info;
	TextView tv_input_count;
	/**
	 * Null until the county request returns; each non-null reply replaces it as a whole.
	 */
	ArrayList<CountryBean> country;
	/**
	 * Captured once in initView; it seeds the picker and also sets its earliest allowed date.
	 */
	Calendar calendar;
	int date_picker_year;
	/**
	 * Zero-based month, as Calendar and DatePicker use it; refreshDatePick adds one for display.
	 */
	int date_picker_month;
	int date_picker_day;

	String mCustomCode;
	String mCustomName;
	String mTel;
	/**
	 * Set only by the county spinner, so it stays null until a county is selected, and order
	 * reports that case as an error.
	 */
	String mAddress;
	String mDetailsAddress;
	String mServiceDate;
	/**
	 * Set only by the services spinner, from endowment_service at the selected position.
	 */
	String mServiceType;
	String mService;
	String mEmergencyDegree;
	String mRemark;

	/**
	 * Codes posted to handler and dispatched in handleMsg. SUCCESS is sent on a successful order.
	 */
	final int COUNTRY_SUCCESS = 123122;
	final int DATE_PICKED = 123121;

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
		case COUNTRY_SUCCESS:
			setCountryList();
			break;
		case DATE_PICKED:
			refreshDatePick();
			break;
		case Common.SUCCESS:
			showCustomToast("养老预约成功");
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_endowment_order);
		initView();
	}

	@Override
	protected void onDestroy() {
		if (country != null) {
			country.clear();
		}
		super.onDestroy();
	}

	private void initView() {
		initTitle();
		setTitleMid("养老预约");
		Resources res = getResources();
		endowment_service = res.getStringArray(R.array.endowment_service);
		endowment_service_des = res.getStringArray(R.array.endowment_service_des);
		
		sp_country = (Spinner) findViewById(R.id.sp_country);
		sp_country.setOnItemSelectedListener(this);
		getCountryManager = new GetCountryManager(context);
		getCountryManager.setMsgListener(this);
		getCountryManager.setDataListener(this);
		// The county list arrives later through getCountryList, and the spinner stays empty until
		// then.
		getCountryManager.start(AppApplication.preferenceProvider.getCityCode());
		
		calendar = Calendar.getInstance();//获取当前日期
		date_picker_year = calendar.get(Calendar.YEAR);
		date_picker_month = calendar.get(Calendar.MONTH);
		date_picker_day = calendar.get(Calendar.DAY_OF_MONTH);
		date_picker = (LinearLayout) findViewById(R.id.date_picker);
		tv_date_picked = (TextView) findViewById(R.id.tv_date_picked);
		date_picker.setOnClickListener(this);
		
		sp_services = (Spinner) findViewById(R.id.sp_services);
		ArrayAdapter<String> servicesAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner_only_text, endowment_service);
		servicesAdapter.setDropDownViewResource(R.layout.item_spinner_only_text);
		sp_services.setAdapter(servicesAdapter);
		sp_services.setOnItemSelectedListener(this);
		
		tv_services_des = (TextView) findViewById(R.id.tv_services_des);
		endowmentOrderManager = new EndowmentOrderManager(context);
		endowmentOrderManager.setMsgListener(this);
		endowmentOrderManager.setDataListener(this);
		
		btn_submit = (Button) findViewById(R.id.btn_submit);
		et_username = (EditText) findViewById(R.id.et_username);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_service_info = (EditText) findViewById(R.id.et_service_info);
		tv_input_count = (TextView) findViewById(R.id.tv_input_count);
		et_service_info.addTextChangedListener(this);
		// The phone field shows the stored number and is disabled, so the submitted phone is that
		// stored number.
		et_phone.setText(AppApplication.preferenceProvider.getMobilePhone());
		et_phone.setEnabled(false);
		btn_submit.setOnClickListener(this);
	}
	
	private void order(){
		// The code, detailed address and urgency are sent empty and the remark is fixed text; only
		// the name, phone, county, date, type and needs come from the form.
		mCustomCode = "";
		mCustomName = et_username.getText().toString();
		mTel = et_phone.getText().toString();
		mDetailsAddress = "";
		mService = et_service_info.getText().toString();
		mServiceDate = tv_date_picked.getText().toString();
		mEmergencyDegree = "";
		mRemark = "智慧生活测试数据";
		
		// Checks run in this order and only the first failing one is reported; for example, with
		// no name and no date, only the name error appears.
		if (StringUtil.isNullOrEmpty(mCustomName)){
			setErrorInfo("姓名不能为空");
		}else if (StringUtil.isNullOrEmpty(mTel)){
			setErrorInfo("手机号码不能为空");
		}else if (StringUtil.isNullOrEmpty(mAddress)){
			setErrorInfo("未选择县区");
		}else if (StringUtil.isNullOrEmpty(mServiceDate)){
			setErrorInfo("未选择服务日期");
		}else if (StringUtil.isNullOrEmpty(mServiceType)){
			setErrorInfo("未选择服务类型");
		}else if (StringUtil.isNullOrEmpty(mService)){
			setErrorInfo("请输入服务需求");
		}else{
			//调接口
			endowmentOrderManager.start(mCustomCode, mCustomName, mTel, mAddress, mDetailsAddress, mServiceType, mService, mServiceDate, mEmergencyDegree,
					mRemark);
		}
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.sp_country:
			// The name is read from the adapter rather than from country because setCountryList
			// skips blank names, so adapter positions can differ from country indices.
			if (position < country.size()) {
				mAddress = (String) parent.getItemAtPosition(position);
			}
			break;
		case R.id.sp_services:
			// Both arrays are checked, so a position beyond either of them is ignored.
			if (position < endowment_service_des.length && position < endowment_service.length) {
				String tempStr = endowment_service_des[position];
				// An empty description leaves the previous text in place, but the service type is
				// still updated.
				if (!StringUtil.isNullOrEmpty(tempStr)) {
					tv_services_des.setText(tempStr);
				}
				mServiceType = endowment_service[position];
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private void showDatePickerDialog() {
		// 直接create一个DatePickerDialog对话框实例，并将它显示出来
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// 修改日历控件的年，月，日
				// 这里的year,monthOfYear,dayOfMonth的值与datePickerDialog中的年月日的值相同
				AppLogger.i("" + year + monthOfYear + dayOfMonth);
				// The chosen date also becomes the picker's starting value the next time it opens.
				date_picker_year = year;
				date_picker_month = monthOfYear;
				date_picker_day = dayOfMonth;
				handler.sendEmptyMessage(DATE_PICKED);
			}
			// 绑定监听器
		}, date_picker_year, date_picker_month, date_picker_day);
		//设置最小时间
		datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
		datePickerDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.date_picker:
			showDatePickerDialog();
			break;
		case R.id.btn_submit:
			order();
			break;
		}
	}

	private void refreshDatePick() {
		String dateStr = "%s/%s/%s";
		// The month is zero-based: year Y, month 11, day 3 is shown as Y/12/3.
		dateStr = String.format(dateStr, date_picker_year, date_picker_month + 1, date_picker_day);
		tv_date_picked.setText(dateStr);
	}

	private void setCountryList() {
		if (country != null) {
			// A new adapter is built for each reply, so a repeated fetch replaces the spinner
			// entries instead of adding to them.
			ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner_only_text);
			countryAdapter.setDropDownViewResource(R.layout.item_spinner_only_text);
			countryAdapter.clear();
			for (CountryBean bean : country) {
				if (!StringUtil.isNullOrEmpty(bean.getAreaName())) {
					countryAdapter.add(bean.getAreaName());
				}
			}
			sp_country.setAdapter(countryAdapter);
		}
	}

	@Override
	public void requestStart() {

	}

	@Override
	public void setErrorInfo(String error) {
		// Every message is posted, including an empty one, with the text carried in obj under
		// Common.ERROR.
		Message msg = handler.obtainMessage();
		msg.what = Common.ERROR;
		msg.obj = error;
		handler.sendMessage(msg);
	}

	@Override
	public void requestFailure(String strMsg) {

	}
	
	@Override
	public void OrderSuccess() {
		handler.sendEmptyMessage(Common.SUCCESS);
	}

	@Override
	public void getCountryList(ArrayList<CountryBean> data) {
		// A null reply leaves country and the spinner unchanged.
		if (data != null) {
			country = data;
			handler.sendEmptyMessage(COUNTRY_SUCCESS);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = et_service_info.getText().length();
		if (length >= 0) {
			// Shows the current length out of 250; for example, 12 characters display as "12/250".
			tv_input_count.setText(String.format("%s/250", length));
		}
	}
	
}
