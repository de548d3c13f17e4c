/*
 * A title-only screen: it sets its layout and title and closes on the left title button. It
 * ignores the right button and every handler message.
 */
package com.unicom.smartlife.ui.check;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;

/**
 * 电视查询：家庭账单中的入口页，只有标题；没有该业务的查询接口
 */
public class TelevsionActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_televsion);
		initTitle();
		setTitleMid("电视查询");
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
