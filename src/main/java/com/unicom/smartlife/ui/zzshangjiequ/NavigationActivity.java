/*
 * Shows the navigation entry page from its layout under the title "导航". The left title button
 * closes the page, and the right button and incoming handler messages do nothing.
 */
package com.unicom.smartlife.ui.zzshangjiequ;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;

/**
 * 导航：应用列表中的入口页，只有标题
 */
public class NavigationActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		initTitle();
		setTitleMid("导航");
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
