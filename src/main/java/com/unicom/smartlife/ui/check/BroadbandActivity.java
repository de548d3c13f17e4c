package com.unicom.smartlife.ui.check;

import android.os.Message;
import android.view.View;

import com.unicom.smartlife.MyBaseActivity;

public class BroadbandActivity extends MyBaseActivity {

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
