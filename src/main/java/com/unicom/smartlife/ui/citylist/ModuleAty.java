/*
 * Supplies a fixed promotion module to ModuleBaseView: the body is inflated from
 * item_left_activity, the title and icon come from resources, and the "more" target is a fixed web
 * article URL. setData and refreshData are empty, so the module never binds data, and initIntent
 * returns null.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;

import java.util.ArrayList;

/**
 * 一次性促销活动模块
 */
public class ModuleAty extends ModuleBaseView {

	public ModuleAty(Context context) {
		super(context);
	}

	public ModuleAty(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ModuleAty(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setData(ArrayList<BaseBean> data) {

	}

	@Override
	public void refreshData() {
		
	}
	
	@Override
	public String initMoreUrl() {
		return "http://mp.weixin.qq.com/s?__biz=MzAwODAxNDU4OQ==&mid=401594404&idx=1&sn=03be1344ddc41ffdd790a898cecafdfe&scene=23&srcid=1221nHxowUSFsJwr7e4weagc#rd";
	}

	@Override
	public View initView() {
		// Inflated with a null parent, so the XML root's layout params apply only once the base
		// view adds it.
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext).inflate(R.layout.item_left_activity, null);
		return liLayout;
	}

	@Override
	public String initTitle() {
		return getResources().getString(R.string.ml_activity);
	}

	@Override
	public int initIcon() {
		return R.drawable.moduleicon1;
	}

	@Override
	public Class<?> initIntent() {
		return null;
	}
	
}
