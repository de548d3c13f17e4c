package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;

import java.util.ArrayList;

public class ModuleFuli extends ModuleBaseView {

	public ModuleFuli(Context context) {
		super(context);
	}

	public ModuleFuli(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleFuli(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setData(ArrayList<BaseBean> data) {
		
	}

	@Override
	public void refreshData() {
		
	}	
	

	@Override
	public String initMoreUrl() {
		return "http://203.0.113.10:80/mobile/hb/hb.html";
	}

	@Override
	public View initView() {
		// The inflated layout is returned without any view lookups, so its content is exactly what
		// item_left_fuli defines.
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.item_left_fuli, null);		
		return liLayout;
	}
	
	@Override
	public String initTitle() {
		return getResources().getString(R.string.ml_fuli);
	}

	@Override
	public int initIcon() {
		
		return R.drawable.moduleicon0;
	}
	
	@Override
	public Class<?> initIntent() {
		return null;
	}
}
