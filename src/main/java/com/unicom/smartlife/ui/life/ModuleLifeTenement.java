/*
 * Declares the "物业管理" property-management entry of the life page; like the favourites entry it has
 * no inline content, but it opens AboutTenementActivity and needs no login.
 */
package com.unicom.smartlife.ui.life;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.ui.zzshangjiequ.AboutTenementActivity;

import java.util.ArrayList;

public class ModuleLifeTenement extends ModuleLifeBaseView {
	public ModuleLifeTenement(Context context) {
		super(context);
	}

	public ModuleLifeTenement(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleLifeTenement(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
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
		// Null: this entry contributes only a title, an icon and a target screen.
		return null;
	}

	@Override
	public String initTitle() {
		return "物业管理";
	}

	@Override
	public int initIcon() {
		// Uses the same drawable as the favourites module.
		return R.drawable.life_shoucang;
	}

	@Override
	public Class<?> initIntent() {
		return AboutTenementActivity.class;
	}

	@Override
	public boolean needLogin() {
		// False, so the target screen is named for the base class without a login requirement.
		return false;
	}
}
