/*
 * Lists the shops found for a name search with name and address, reading the same two fields as
 * the nearby-shops list but with its own row layout.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ShopInfoBean;

/**
 * 按店名查到的商家
 */
public class NeedAddAdapter extends ListBaseAdapter<ShopInfoBean> {

	public NeedAddAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopInfoBean item = data.get(position);
		return row(convertView, parent, R.layout.item_needadd_list, new int[] { R.id.tv_name, R.id.tv_shop_address },
				item.getShopName(),
				item.getShopAddress());
	}
}
