/*
 * Shows each bus line found by a search, or kept in history, with its end stations and service
 * times.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
		BuslinesResultBean item = data.get(position);
		// Joins the stations with " - " and the times with two spaces. Java prints a null field as
		// "null", so start A with no end station gives "A - null".
		return row(convertView, parent, R.layout.item_busline_search_result, new int[] { R.id.tv_busline_name, R.id.tv_station, R.id.tv_time },
				item.getBusLineName(),
				item.getStartStation() + " - " + item.getEndStation(),
				item.getStartTime() + "  " + item.getEndTime());
	}
}
