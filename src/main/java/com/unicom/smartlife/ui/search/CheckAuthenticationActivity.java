package com.unicom.smartlife.ui.search;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ShopInfoBean;

/**
 * Shop lookup screen with one phone field and a check button.
 */
public class CheckAuthenticationActivity extends MyBaseActivity implements View.OnClickListener {
	private EditText et_shopphone;
	private Button btn_check;
	private ShopInfoBean shop;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_check);
		initTitle();
		setTitleMid("店铺查询界面");
		initView();
		initData();
	}
	private void initView() {
		btn_check = (Button) findViewById(R.id.btn_check_phone);
		et_shopphone = (EditText) findViewById(R.id.et_shopphone);
		// This activity is the only click listener here, so onClick sends every click to
		// checkPhone without checking the view.
		btn_check.setOnClickListener(this);
	}

	private void initData() {
	}

	@Override
	protected void onLeftClick(View v) {

	}

	@Override
	protected void onRightClick(View v) {

	}
	@Override
	public void onClick(View view) {
		checkPhone();
	}
	private void checkPhone() {
	}
	@Override
	protected void handleMsg(Message msg) {

	}
}
