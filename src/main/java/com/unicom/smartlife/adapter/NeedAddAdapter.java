package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_needadd_list, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_shop_address = (TextView) convertView.findViewById(R.id.tv_shop_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShopInfoBean item = data.get(position);
		holder.tv_name.setText(item.getShopName());
		holder.tv_shop_address.setText(item.getShopAddress());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_shop_address;
	}
}
