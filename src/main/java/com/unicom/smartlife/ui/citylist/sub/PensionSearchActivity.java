/*
 * Shows a pension appointment lookup screen with a phone input and fixed service provider text.
 * The search button starts PensionResultActivity with an intent that carries no extras. handleMsg
 * handles no message types.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.ui.life.endowment.PensionResultActivity;

public class PensionSearchActivity extends MyBaseActivity {

	private EditText pension_phone_et;
	private Button pension_search_btn;
	private TextView pension_tech_tv;
	private TextView pension_service_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pension_search);
		// context here is not declared in this class; the button's click listener uses it to build
		// the intent.
		context = this;
		initTitle();
		setTitleMid("养老预约查询");
		initView();
		// Sets left, middle and right title texts after setTitleMid has already set the middle
		// one; the right one is empty.
		setTitleText("返回", "养老预约查询", "");
	}

	private void initView() {
		pension_phone_et = (EditText) findViewById(R.id.et_phone_pension);
		pension_search_btn = (Button) findViewById(R.id.pension_search_btn);
		pension_tech_tv = (TextView) findViewById(R.id.pension_tech_tv);
		pension_service_tv = (TextView) findViewById(R.id.pension_service_tv);
		pension_search_btn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				// The typed phone number is not added to the intent.
				Intent intent = new Intent(context,PensionResultActivity.class);
				
				startActivity(intent);
			}
		});
		
		pension_service_tv.setText("鹤壁市12349居家养老服务中心");
		pension_tech_tv.setText("示例科技");
		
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
		default:
			break;
		}
	}
}
