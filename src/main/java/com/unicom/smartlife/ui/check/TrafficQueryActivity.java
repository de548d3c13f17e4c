/*
 * Requests this month's traffic usage for the stored mobile number once at creation. When a
 * successful reply carrying its request code arrives, it fills the query date, the billing range,
 * the user and the volume fields. Dates go through DateUtil.formatTime, and each volume is the
 * bean's value followed by "MB".
 */
package com.unicom.smartlife.ui.check;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.TrafficInfoBean;
import com.unicom.smartlife.provider.parse.life.check.phone.PhoneLiuLiangParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.DateUtil;

/**
 * 流量查询：登录手机号本月的流量（searchll），套餐内与结转流量的总量、已用和剩余，及超出套餐的收费流量
 */
public class TrafficQueryActivity extends MyBaseActivity {

	/**
	 * Compared only with msg.arg1 inside this activity.
	 */
	private final int TRAFFIC_CODE = 123122;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trafficquery);
		initTitle();
		setTitleMid("流量查询");
		new PhoneLiuLiangParse(context, TRAFFIC_CODE, handler).start(AppApplication.preferenceProvider.getMobilePhone());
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
		// All three checks must pass; otherwise the screen keeps its layout text.
		if (msg.what == Common.SUCCESS && msg.arg1 == TRAFFIC_CODE && msg.obj != null) {
			TrafficInfoBean traffic = (TrafficInfoBean) msg.obj;
			show(R.id.tv_traffic_checkdate, DateUtil.formatTime(traffic.getCxrq()));
			// The range is the formatted start date and end date joined by " 至 ".
			show(R.id.tv_traffic_fromtodate, DateUtil.formatTime(traffic.getQsrq()) + " 至 " + DateUtil.formatTime(traffic.getJzrq()));
			show(R.id.tv_traffic_username, traffic.getcName());
			show(R.id.tv_traffic_tel, traffic.getPhoneNum());
			// Values are appended as returned, with no unit conversion; for example "512" is shown
			// as "512MB".
			show(R.id.tv_traffic_allused, traffic.getZll() + "MB");
			show(R.id.tv_traffic_pay, traffic.getSfll() + "MB");
			show(R.id.tv_traffic_plan, traffic.getTczll() + "MB");
			show(R.id.tv_traffic_planleft, traffic.getTcnsyll() + "MB");
			show(R.id.tv_traffic_lastleftused, traffic.getJzysyll() + "MB");
			show(R.id.tv_traffic_lastleftlefted, traffic.getJzsyll() + "MB");
		}
	}

	private void show(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}
}
