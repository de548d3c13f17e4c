/*
 * Lists shops near the user by name and address, one row per search-result bean.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.SearchResultBean;

/**
 * 周边商家
 */
public class SellerRoundAdapter extends ListBaseAdapter<SearchResultBean> {

	public SellerRoundAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResultBean item = data.get(position);
		return row(convertView, parent, R.layout.item_sellerround, new int[] { R.id.tv_name, R.id.tv_shop_address },
				item.getShopName(),
				item.getShopAddress());
	}
}
