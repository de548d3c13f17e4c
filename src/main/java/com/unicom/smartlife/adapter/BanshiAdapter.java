/*
 * Shows each guide's name in a single-text row. The layout comes from itemLayout, so a subclass
 * can swap the row without touching getView.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BanshiBean;

/**
 * 办事指南列表
 */
public class BanshiAdapter extends ListBaseAdapter<BanshiBean> {

	public BanshiAdapter(Context context) {
		super(context);
	}

	/**
	 * Hook read on every getView call. An override's layout must still contain
	 * tv_banshi_list_title.
	 */
	protected int itemLayout() {
		return R.layout.item_banshi;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BanshiBean item = data.get(position);
		return row(convertView, parent, itemLayout(), new int[] { R.id.tv_banshi_list_title },
				item.getGuideName());
	}
}
