/*
 * Shows each group-buy deal with title, price and number sold.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.RowsBean;

/**
 * 首页团购
 */
public class MainShoppingAdapter extends ListBaseAdapter<RowsBean> {

	public MainShoppingAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowsBean item = data.get(position);
		// A price of 9.9 and sales of 120 show as ¥9.9 and 已售120.
		return row(convertView, parent, R.layout.mainshoppingitem, new int[] { R.id.tv_title, R.id.tv_price, R.id.tv_sale },
				item.getTitle(),
				"¥" + item.getCurrentprice(),
				"已售" + item.getSalenum());
	}
}
