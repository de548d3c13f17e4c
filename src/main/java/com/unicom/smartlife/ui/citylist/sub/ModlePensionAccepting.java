/*
 * Pension-result module whose content is a fixed inflated layout, and whose data calls do nothing.
 * Every hook returns null or zero, so the base class shows its header with the buttons visible. A
 * header tap only folds or unfolds this content, and a content tap does nothing.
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

public class ModlePensionAccepting extends ModulePensionResultBaseView{

	public ModlePensionAccepting(Context context) {
		super(context);
	}

	public ModlePensionAccepting(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModlePensionAccepting(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View initView() {
		// Inflated with no parent because the base class adds it after the header.
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.modle_pension_accepting, null);
		return liLayout;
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
	public Class<?> initIntent() {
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
