package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.mainshoppingitem, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_sale = (TextView) convertView.findViewById(R.id.tv_sale);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RowsBean item = data.get(position);
		holder.tv_title.setText(item.getTitle());
		holder.tv_price.setText("¥" + item.getCurrentprice());
		holder.tv_sale.setText("已售" + item.getSalenum());
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_price;
		TextView tv_sale;
	}
}
