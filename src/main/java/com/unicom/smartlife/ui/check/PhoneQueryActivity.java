/*
 * Shows the fixed-line number and city passed in as intent extras. It makes no request, and it
 * ignores the right title button and all handler messages.
 */
package com.unicom.smartlife.ui.check;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;

/**
 * 固话查询结果：显示查询的固话号码（"phoneNum"）与所在地市（"city"）；没有固话业务的查询接口
 */
public class PhoneQueryActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonequery);
		initTitle();
		setTitleMid("固话查询");
		((TextView) findViewById(R.id.tv_phoneacc)).setText(getIntent().getStringExtra("phoneNum"));
		((TextView) findViewById(R.id.tv_phoneunit)).setText(getIntent().getStringExtra("city"));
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
	}
}
