package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.SearchShizhengResultBean;

/**
 * 市政热线号码
 */
public class SearchResultShizhengSubAdapter extends ListBaseAdapter<SearchShizhengResultBean> {

	public SearchResultShizhengSubAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_search_shizheng_sub, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchShizhengResultBean item = data.get(position);
		holder.tv_name.setText(item.getName());
		holder.tv_phone.setText(item.getTelephone());
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_phone;
	}
}
