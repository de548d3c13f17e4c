/*
 * Shows the details of one elder-care booking, passed in as a PensionResultBean under the intent
 * extra "PensionDetail". onCreate reads the bean and creates the empty status list, then calls
 * initView. initView finds the views, fills them from the bean, registers the three status labels
 * and calls setOrderStatus. setOrderStatus colours the label that matches the bean's deal flag red
 * and the others blue. Nothing is loaded from the network, and handleMsg and onRightClick do
 * nothing.
 */
package com.unicom.smartlife.ui.life.endowment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.PensionResultBean;
import com.unicom.smartlife.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 养老预约详情页面
 */
public class PensionResultDetailActivity extends MyBaseActivity {

	/* (non-Javadoc)
	 * @see com.unicom.smartlife.MyBaseActivity#onLeftClick(android.view.View)
	 */
	@Override
	protected void onLeftClick(View v) {
		finish();
	}

	/* (non-Javadoc)
	 * @see com.unicom.smartlife.MyBaseActivity#onRightClick(android.view.View)
	 */
	@Override
	protected void onRightClick(View v) {

	}

	/* (non-Javadoc)
	 * @see com.unicom.smartlife.MyBaseActivity#handleMsg(android.os.Message)
	 */
	@Override
	protected void handleMsg(Message msg) {

	}

	/**
	 * Booking time, shown through DateUtil.formatTime of the bean's create time.
	 */
	private TextView tv_order_time;
	/** 老人姓名*/
	private TextView tv_order_name;
	/** 联系方式*/
	private TextView tv_contact;
	/** 上门地址*/
	private TextView tv_order_address;
	/** 服务类型*/
	private TextView tv_service_type;
	/** 服务需求*/
	private TextView tv_service_requirements;
	/** 受理热线*/
	private TextView tv_order_hotline;
	/** 未受理*/
	private TextView tv_order_unacceptstatus;
	/** 受理中*/
	private TextView tv_order_acceptingstatus;
	/** 已受理*/
	private TextView tv_order_acceptedstatus;

	/**
	 * Set once in onCreate from the intent extra; initView calls its getters directly, so the
	 * activity must be started with "PensionDetail" set.
	 */
	private PensionResultBean pensionResultBean;

	/**
	 * Holds the three status labels in the order not accepted, accepting, accepted; the position
	 * of a label is the deal flag value it stands for.
	 */
	private List<TextView> orderStatusList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pension_result_detail);
		context = this;
		pensionResultBean = (PensionResultBean) getIntent().getSerializableExtra("PensionDetail");
		// Must exist before initView runs, because initView adds the status labels to it.
		orderStatusList = new ArrayList<TextView>();
		initTitle();
		setTitleMid("养老预约详情");
		// Runs after the bean and the list are set, since it reads both.
		initView();
		setTitleText("返回", "养老预约详情", "");
	}

	/**
	 * 初始化view并设置数据
	 */
	private void initView() {
		tv_order_time = (TextView) findViewById(R.id.tv_order_time);
		tv_order_name = (TextView) findViewById(R.id.tv_order_name);
		tv_contact = (TextView) findViewById(R.id.tv_contact);
		tv_order_address = (TextView) findViewById(R.id.tv_order_address);
		tv_service_type = (TextView) findViewById(R.id.tv_service_type);
		tv_service_requirements = (TextView) findViewById(R.id.tv_service_requirements);
		tv_order_hotline = (TextView) findViewById(R.id.tv_order_hotline);
		tv_order_unacceptstatus = (TextView) findViewById(R.id.tv_order_unacceptstatus);
		tv_order_acceptingstatus = (TextView) findViewById(R.id.tv_order_acceptingstatus);
		tv_order_acceptedstatus = (TextView) findViewById(R.id.tv_order_acceptedstatus);
		tv_order_time.setText(DateUtil.formatTime(pensionResultBean.getCreateTime()));// 预约时间
		tv_order_name.setText(pensionResultBean.getCustomName());// 老人姓名
		tv_contact.setText(pensionResultBean.getTel());// 联系方式
		// The address is shown after a fixed city prefix and a space.
		tv_order_address.setText("鹤壁市 " + pensionResultBean.getAddress());// 上门地址
		tv_service_type.setText(pensionResultBean.getServiceType());// 服务类型
		tv_service_requirements.setText(pensionResultBean.getService());// 服务需求
		tv_order_hotline.setText("12349");// 受理热线
		// The order of these adds sets the index that setOrderStatus compares with the deal flag.
		orderStatusList.add(tv_order_unacceptstatus);
		orderStatusList.add(tv_order_acceptingstatus);
		orderStatusList.add(tv_order_acceptedstatus);
		setOrderStatus();
	}
	/**
	 * 设置服务状态
	 */
	private void setOrderStatus() {
		// Compares the deal flag as the strings "0", "1" and "2". For example, a flag of "1" turns
		// the accepting label red and leaves the other two blue; a null flag or any other value
		// leaves all three blue.
		for (int i = 0; i < 3; i++) {
			if (("" + i).equals(pensionResultBean.getDealFlag())) {
				orderStatusList.get(i).setTextColor(getResources().getColor(R.color.red));
			} else {
				orderStatusList.get(i).setTextColor(getResources().getColor(R.color.bg_blue));
			}
		}
	}
}
