/*
 * Queries the account fee and the plan usage for the stored mobile number through two parsers that
 * both start at creation and reply to the shared handler. The replies may arrive in either order.
 * handleMsg tells them apart by arg1, which carries the request code each parser was built with,
 * and fills the matching group of text views. Failed or empty replies are dropped, so those fields
 * keep their layout text.
 */
package com.unicom.smartlife.ui.check;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.PhoneQueryBean;
import com.unicom.smartlife.bean.PhoneQueryMoreInfoBean;
import com.unicom.smartlife.provider.parse.life.check.phone.PhoneTaoCanParse;
import com.unicom.smartlife.provider.parse.life.check.phone.PhoneYuEParse;
import com.unicom.smartlife.utils.Common;

/**
 * 话费查询：登录手机号的账户与本月话费（searchfee），以及套餐内语音、流量、短信、电视的总量、已用和剩余（searchtcsyqk）
 */
public class PhoneQuery extends MyBaseActivity {

	/**
	 * Request codes returned in msg.arg1; they only need to differ from each other inside this
	 * activity.
	 */
	private final int FEE_CODE = 123122;
	private final int PLAN_CODE = 123123;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phoneyequery);
		initTitle();
		setTitleMid("话费查询");
		String phone = AppApplication.preferenceProvider.getMobilePhone();
		((TextView) findViewById(R.id.tv_phone_type_tips)).setText("查询号码：" + phone);
		// Both requests are sent at once, and nothing orders their replies.
		new PhoneYuEParse(context, FEE_CODE, handler).start(phone);
		new PhoneTaoCanParse(context, PLAN_CODE, handler).start(phone);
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
		// A non-SUCCESS message or a null object is ignored, so a failed query leaves its fields
		// as they were.
		if (msg.what != Common.SUCCESS || msg.obj == null) {
			return;
		}
		// arg1 decides the cast, so each bean type is read only under the code its parser was
		// given.
		if (msg.arg1 == FEE_CODE) {
			PhoneQueryBean fee = (PhoneQueryBean) msg.obj;
			show(R.id.tv_phoneNum, fee.getPhoneNum());
			show(R.id.tv_cName, fee.getcName());
			show(R.id.tv_areaName, fee.getAreaName());
			show(R.id.tv_useState, fee.getUseState());
			show(R.id.tv_terminal, fee.getTerminal());
			show(R.id.tv_property, fee.getProperty());
			show(R.id.tv_networkTime, fee.getNetworkTime());
			show(R.id.tv_combo, fee.getCombo());
			show(R.id.tv_brand, fee.getBrand());
			show(R.id.tv_payType, fee.getPayType());
			show(R.id.tv_payMethod, fee.getPayMethod());
			show(R.id.tv_voiceFee, fee.getVoiceFee());
			show(R.id.tv_messageFee, fee.getMessageFee());
			show(R.id.tv_trafficFee, fee.getTrafficFee());
		} else if (msg.arg1 == PLAN_CODE) {
			PhoneQueryMoreInfoBean plan = (PhoneQueryMoreInfoBean) msg.obj;
			show(R.id.tv_voiceTotal, plan.getVoiceTotal());
			show(R.id.tv_voiceAmount, plan.getVoiceAmount());
			show(R.id.tv_voiceRemind, plan.getVoiceRemind());
			show(R.id.tv_trafficTotal, plan.getTrafficTotal());
			show(R.id.tv_trafficAmount, plan.getTrafficAmount());
			show(R.id.tv_trafficRemind, plan.getTrafficRemind());
			show(R.id.tv_messageTotal, plan.getMessageTotal());
			show(R.id.tv_messageAmount, plan.getMessageAmount());
			show(R.id.tv_messageRemind, plan.getMessageRemind());
			show(R.id.tv_tvTotal, plan.getTvTotal());
			show(R.id.tv_tvAmount, plan.getTvAmount());
			show(R.id.tv_tvRemind, plan.getTvRemind());
		}
	}

	/**
	 * Looks the view up by id on every call; the id must name a TextView in this layout.
	 */
	private void show(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}
}
