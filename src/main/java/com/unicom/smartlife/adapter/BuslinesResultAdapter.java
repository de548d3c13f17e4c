package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BuslinesResultBean;

/**
 * 公交线路（搜索结果、历史记录）
 */
public class BuslinesResultAdapter extends ListBaseAdapter<BuslinesResultBean> {

	public BuslinesResultAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_busline_search_result, parent, false);
			holder = new ViewHolder();
			holder.tv_busline_name = (TextView) convertView.findViewById(R.id.tv_busline_name);
			holder.tv_station = (TextView) convertView.findViewById(R.id.tv_station);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BuslinesResultBean item = data.get(position);
		holder.tv_busline_name.setText(item.getBusLineName());
		holder.tv_station.setText(item.getStartStation() + " - " + item.getEndStation());
		holder.tv_time.setText(item.getStartTime() + "  " + item.getEndTime());
		return convertView;
	}

	class ViewHolder {
		TextView tv_busline_name;
		TextView tv_station;
		TextView tv_time;
	}
}
