/*
 * Inherits data handling and binding from the hot-category adapter and only returns its own cell
 * layout, which must contain tv_title.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;

import com.unicom.smartlife.R;

/**
 * 我的足迹（最近打开的分类）：与热门分类同样显示，换用足迹的格子布局
 */
public class MainMidFootGridViewAdapter extends MainMidBottomGridViewAdapter {

	public MainMidFootGridViewAdapter(Context context) {
		super(context);
	}

	@Override
	protected int itemLayout() {
		return R.layout.item_main_mid_gv_foot;
	}
}
