package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ModulHistorytoday;

/**
 * 历史上的今天
 */
public class HistoryAdapter extends ListBaseAdapter<ModulHistorytoday> {

	public HistoryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_list_news, parent, false);
			holder = new ViewHolder();
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ModulHistorytoday item = data.get(position);
		holder.tv_date.setText(item.getDate());
		holder.tv_title.setText(item.getTitle());
		return convertView;
	}

	class ViewHolder {
		TextView tv_date;
		TextView tv_title;
	}
}
