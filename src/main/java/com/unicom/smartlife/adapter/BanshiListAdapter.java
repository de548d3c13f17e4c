/*
 * Keeps the parent's data and binding and only returns a different row layout, which must hold a
 * tv_banshi_list_title view.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;

import com.unicom.smartlife.R;

/**
 * 某分类下的办事指南：与指南列表同样显示，换用列表页的行布局
 */
public class BanshiListAdapter extends BanshiAdapter {

	public BanshiListAdapter(Context context) {
		super(context);
	}

	@Override
	protected int itemLayout() {
		return R.layout.item_banshi_list;
	}
}
