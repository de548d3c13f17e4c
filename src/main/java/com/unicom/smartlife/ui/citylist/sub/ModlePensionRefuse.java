/*
 * Pension-result module that shows a fixed inflated layout and ignores data updates. Intent, URL,
 * title and icon hooks return null or zero, so the base class leaves the header buttons visible.
 * Tapping the header folds this content, and tapping the content has no effect.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;

import java.util.ArrayList;

public class ModlePensionRefuse extends ModulePensionResultBaseView{

	public ModlePensionRefuse(Context context) {
		super(context);
	}

	public ModlePensionRefuse(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModlePensionRefuse(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View initView() {
		// No parent is passed; the base class attaches the returned view below the header.
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.modle_pension_refuse, null);
		return liLayout;
	}

	@Override
	public Class<?> initIntent() {
		return null;
	}

	@Override
	public void setData(ArrayList<BaseBean> datalist) {
	}

	@Override
	public void refreshData() {
	}

	@Override
	public String initMoreUrl() {
		return null;
	}

	@Override
	public String initTitle() {
		return null;
	}

	@Override
	public int initIcon() {
		return 0;
	}
	
}
