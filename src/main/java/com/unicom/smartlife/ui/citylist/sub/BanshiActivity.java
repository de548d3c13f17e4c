/*
 * Shows the service-guide screen: it inflates activity_banshi, sets up the base-class title bar
 * with a fixed middle title, and finishes when the left title button is tapped, while the right
 * button and handler messages do nothing.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;

public class BanshiActivity extends MyBaseActivity {
	private static final String TAG = "BanshiActivity";
	private Context context;
	/** 办事指南详情指南 **/
	private BanshiFragment banshiFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banshi);
		initTitle();
		setTitleMid("办事指南");
	}


	/** 返回事件 **/
	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	/** 右边事件 **/
	@Override
	protected void onRightClick(View v) {
	}

	@Override
	protected void handleMsg(Message msg) {
	}

}
