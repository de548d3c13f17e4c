/*
 * Lists each line passing the chosen station together with its next stop: one row per bean, with
 * the line name and next-station text bound in that order.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
		BuslinesResultBean item = data.get(position);
		return row(convertView, parent, R.layout.item_busline_station_info, new int[] { R.id.tv_busline_name, R.id.tv_next_station },
				item.getBusLineName(),
				item.getNextStation());
	}
}
