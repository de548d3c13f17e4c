package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BuslinesResultBean;

/**
 * 经过某站的公交线路及下一站
 */
public class BuslineStationInfoAdapter extends ListBaseAdapter<BuslinesResultBean> {

	public BuslineStationInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_busline_station_info, parent, false);
			holder = new ViewHolder();
			holder.tv_busline_name = (TextView) convertView.findViewById(R.id.tv_busline_name);
			holder.tv_next_station = (TextView) convertView.findViewById(R.id.tv_next_station);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BuslinesResultBean item = data.get(position);
		holder.tv_busline_name.setText(item.getBusLineName());
		holder.tv_next_station.setText(item.getNextStation());
		return convertView;
	}

	class ViewHolder {
		TextView tv_busline_name;
		TextView tv_next_station;
	}
}
