/*
 * A personal-bill card whose rows open phone, traffic, points, pension-binding and
 * housing-fund-binding screens. initView runs from the base constructor and fills the row and
 * badge fields that the other methods use. Each row opens LoginActivity when the user is not
 * logged in. setData(TotalInfoBean) shows a badge when a list has entries but its bind state is 0.
 * setView hides every badge while the user is logged out. Title taps fold the card, because both
 * initIntent and initMoreUrl return null.
 */
package com.unicom.smartlife.ui.life;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.TotalInfoBean;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.check.JFQuery;
import com.unicom.smartlife.ui.check.PhoneQuery;
import com.unicom.smartlife.ui.check.TrafficQueryActivity;
import com.unicom.smartlife.ui.citylist.AccumulationBindActivity;
import com.unicom.smartlife.ui.citylist.EmpOlderBindActivity;

import java.util.ArrayList;

public class ModuleLifeGerenzhangdan extends ModuleLifeBaseView implements
		View.OnClickListener {

	/**
	 * Only the rows found in initView are set; any container field not looked up there stays null.
	 */
	private LinearLayout ll_container0;
	private LinearLayout ll_container1;
	private LinearLayout ll_container2;
	private LinearLayout ll_container3;
	private LinearLayout ll_container4;
	private LinearLayout ll_container5;
	private LinearLayout ll_container6;
	private LinearLayout ll_container8;
	/**
	 * Badge-like text views; tv_info4 is driven by insurance data and tv_info6 by housing-fund
	 * data.
	 */
	private TextView tv_info0;
	private TextView tv_info1;
	private TextView tv_info2;
	private TextView tv_info3;
	private TextView tv_info4;
	private TextView tv_info5;
	private TextView tv_info6;
	private TextView tv_info7;
	private TextView tv_info8;
	
	
	private Intent intent;

	public ModuleLifeGerenzhangdan(Context context) {
		super(context);
	}

	public ModuleLifeGerenzhangdan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleLifeGerenzhangdan(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public Class<?> initIntent() {
		return null;
	}

	@Override
	public void setData(ArrayList<BaseBean> data) {

	}
	
	/**
	 * A null bean leaves the badges untouched. Example: a housing-fund list of two entries with
	 * bind state 0 shows tv_info6. The same list with bind state 1, or an empty list, sets it
	 * INVISIBLE, which keeps its space in the row.
	 */
	public void setData(TotalInfoBean data) {
		if(data!=null){
			if(data.getHouseFunList()!=null&&data.getHouseFunList().size()>0&&data.getHouseFunBindState()==0){
				tv_info6.setVisibility(View.VISIBLE);
			}else{
				tv_info6.setVisibility(View.INVISIBLE);
			}
			if(data.getInsuranceList()!=null&&data.getInsuranceList().size()>0&&data.getInsuranceBindState()==0){
				tv_info4.setVisibility(View.VISIBLE);
			}else{
				tv_info4.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Only hides badges; nothing here shows them again after login, so later setData calls decide
	 * tv_info4 and tv_info6.
	 */
	public void setView(){
		if(!AppApplication.preferenceProvider.getStatus()){
			tv_info0.setVisibility(View.INVISIBLE);
			tv_info1.setVisibility(View.INVISIBLE);
			tv_info2.setVisibility(View.INVISIBLE);
			tv_info3.setVisibility(View.INVISIBLE);
			tv_info4.setVisibility(View.INVISIBLE);
			tv_info5.setVisibility(View.INVISIBLE);
			tv_info6.setVisibility(View.INVISIBLE);
			tv_info7.setVisibility(View.INVISIBLE);
			tv_info8.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void refreshData() {
		
	}

	@Override
	public String initMoreUrl() {
		return null;
	}

	@Override
	public View initView() {
		View container = LayoutInflater.from(mcontext).inflate(
				R.layout.include_module_gerenzhangdan, null);
		ll_container0 = (LinearLayout) container
				.findViewById(R.id.ll_container0);
		ll_container1 = (LinearLayout) container
				.findViewById(R.id.ll_container1);
		ll_container2 = (LinearLayout) container
				.findViewById(R.id.ll_container2);
		ll_container4 = (LinearLayout) container
				.findViewById(R.id.ll_container4);
		ll_container6 = (LinearLayout) container
				.findViewById(R.id.ll_container6);
		ll_container0.setOnClickListener(this);
		ll_container1.setOnClickListener(this);
		ll_container2.setOnClickListener(this);
		ll_container4.setOnClickListener(this);
		ll_container6.setOnClickListener(this);
		// Only the pension and housing-fund rows pass through checkAndSetVisible; the other rows
		// are always left in the layout.
		AppApplication.checkAndSetVisible(ll_container4, "养老查询");
		AppApplication.checkAndSetVisible(ll_container6, "公积金查询");
		// All nine badges must be found here, since setView touches every one of them and runs
		// after construction.
		tv_info0 = (TextView) container
				.findViewById(R.id.tv_info0);
		tv_info1 = (TextView) container
				.findViewById(R.id.tv_info1);
		tv_info2 = (TextView) container
				.findViewById(R.id.tv_info2);
		tv_info3 = (TextView) container
				.findViewById(R.id.tv_info3);
		tv_info4 = (TextView) container
				.findViewById(R.id.tv_info4);
		tv_info5 = (TextView) container
				.findViewById(R.id.tv_info5);
		tv_info6 = (TextView) container
				.findViewById(R.id.tv_info6);
		tv_info7 = (TextView) container
				.findViewById(R.id.tv_info7);
		tv_info8 = (TextView) container
				.findViewById(R.id.tv_info8);
		return container;
	}

	@Override
	public String initTitle() {
		return "个人账单";
	}

	@Override
	public int initIcon() {
		return R.drawable.life_geren;
	}

	@Override
	public void onClick(View v) {
		// Rows 0, 1, 2 and 4 test login with getStatus, and row 6 tests it with checkUserStatus. A
		// row whose test fails opens LoginActivity in place of its query screen.
		switch (v.getId()) {
		case R.id.ll_container0:
			if (AppApplication.preferenceProvider.getStatus()) {
				intent = new Intent(mcontext, PhoneQuery.class);
				mcontext.startActivity(intent);
			} else {
				intent = new Intent(mcontext, LoginActivity.class);
				mcontext.startActivity(intent);
			}

			break;
		case R.id.ll_container1:
			if (AppApplication.preferenceProvider.getStatus()) {
				intent = new Intent(mcontext, TrafficQueryActivity.class);
				mcontext.startActivity(intent);
			} else {
				intent = new Intent(mcontext, LoginActivity.class);
				mcontext.startActivity(intent);
			}
			break;
		case R.id.ll_container2:
			if (AppApplication.preferenceProvider.getStatus()) {
				intent = new Intent(mcontext, JFQuery.class);
				mcontext.startActivity(intent);
			} else {
				intent = new Intent(mcontext, LoginActivity.class);
				mcontext.startActivity(intent);
			}
			break;
		case R.id.ll_container4:
			if (AppApplication.preferenceProvider.getStatus()) {
				intent = new Intent(mcontext, EmpOlderBindActivity.class);
				mcontext.startActivity(intent);
			} else {
				intent = new Intent(mcontext, LoginActivity.class);
				mcontext.startActivity(intent);
			}
			break;
		case R.id.ll_container6:
			if (AppApplication.preferenceProvider.checkUserStatus()) {
				intent = new Intent(mcontext, AccumulationBindActivity.class);
				mcontext.startActivity(intent);
			} else {
				intent = new Intent(mcontext, LoginActivity.class);
				mcontext.startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean needLogin() {
		return false;
	}

}
