/*
 * A card for elderly-care booking with two rows: one to make a booking and one to look up results.
 * initIntent and initMoreUrl both return null, so tapping the title folds the card. Each row
 * checks the user status and opens its own screen, or LoginActivity if the check fails. The data
 * hooks are empty, so the card shows no loaded data.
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
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.ui.life.endowment.EndowmentOrderActivity;
import com.unicom.smartlife.ui.life.endowment.PensionResultActivity;

import java.util.ArrayList;

public class ModuleLifeEndowmentOrder extends ModuleLifeBaseView implements
		View.OnClickListener {

	/**
	 * Set in initView while the base constructor runs; see the rule on initializers in
	 * ModuleLifeBaseView.
	 */
	private LinearLayout ll_container0;
	private LinearLayout ll_container1;
	private TextView tv_info0;
	private TextView tv_info1;
	/**
	 * Reused by each click; it holds only the most recently started intent.
	 */
	private Intent intent;

	public ModuleLifeEndowmentOrder(Context context) {
		super(context);
	}

	public ModuleLifeEndowmentOrder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleLifeEndowmentOrder(Context context, AttributeSet attrs,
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

	@Override
	public void refreshData() {

	}

	@Override
	public String initMoreUrl() {
		return null;
	}

	@Override
	public View initView() {
		// Inflated with a null parent, so the base class sets the layout params when it adds this
		// view.
		View container = LayoutInflater.from(mcontext).inflate(
				R.layout.include_module_endowment_order, null);
		ll_container0 = (LinearLayout) container.findViewById(R.id.ll_container0);
		ll_container1 = (LinearLayout) container.findViewById(R.id.ll_container1);
		// Each row's visibility is handed to checkAndSetVisible with the row's label, so a row can
		// be hidden from outside.
		AppApplication.checkAndSetVisible(ll_container0, "养老预约");
		AppApplication.checkAndSetVisible(ll_container1, "预约查询");
		ll_container0.setOnClickListener(this);
		ll_container1.setOnClickListener(this);
		return container;
	}

	@Override
	public String initTitle() {
		return "养老预定";
	}

	@Override
	public int initIcon() {
		return R.drawable.icon_endowment;
	}

	/**
	 * Each row checks login itself with checkUserStatus; needLogin returns false, so the base
	 * class does no check of its own.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_container0:
			if (AppApplication.preferenceProvider.checkUserStatus()) {
				intent = new Intent(mcontext, EndowmentOrderActivity.class);
				mcontext.startActivity(intent);
			} else {
				intent = new Intent(mcontext, LoginActivity.class);
				mcontext.startActivity(intent);
			}

			break;
		case R.id.ll_container1:
			if (AppApplication.preferenceProvider.checkUserStatus()) {
				intent = new Intent(mcontext, PensionResultActivity.class);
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
