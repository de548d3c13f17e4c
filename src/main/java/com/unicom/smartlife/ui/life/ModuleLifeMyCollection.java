/*
 * Declares the "我的收藏" favourites entry of the life page; it has no content view of its own and
 * only names the screen to open, CollectionActivity, with the login requirement turned on.
 */
package com.unicom.smartlife.ui.life;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.ui.life.collection.CollectionActivity;

import java.util.ArrayList;

public class ModuleLifeMyCollection extends ModuleLifeBaseView {
	public ModuleLifeMyCollection(Context context) {
		super(context);
	}

	public ModuleLifeMyCollection(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleLifeMyCollection(Context context, AttributeSet attrs,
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

	/**
	 * Returns null because this module shows no inline content, only its title and icon.
	 */
	@Override
	public View initView() {
		return null;
	}

	@Override
	public String initTitle() {
		return "我的收藏";
	}

	@Override
	public int initIcon() {
		return R.drawable.life_shoucang;
	}

	@Override
	public Class<?> initIntent() {
		// The screen the base class is given for this entry.
		return CollectionActivity.class;
	}

	@Override
	public boolean needLogin() {
		// True, unlike the household-bill and property modules, so the user must be logged in
		// before this entry leads anywhere.
		return true;
	}
}
