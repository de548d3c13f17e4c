/*
 * Lists route plans, each row showing the transfer line title, travel time, total distance and
 * walking distance. The data is handed in at construction.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.RouteLineInfoBean;

import java.util.List;

/**
 * 公交路线方案：换乘线路、用时、总距离、步行距离
 */
public class RouteLineInfoAdapter extends ListBaseAdapter<RouteLineInfoBean> {

	public RouteLineInfoAdapter(Context context, List<RouteLineInfoBean> data) {
		super(context);
		// A null list leaves the initial empty list in place, so the adapter reports zero rows
		// instead of failing in getCount.
		setData(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteLineInfoBean item = data.get(position);
		return row(convertView, parent, R.layout.item_route_line_info,
				new int[] { R.id.tv_title, R.id.tv_time, R.id.tv_all_dis, R.id.tv_walk_dis },
				item.getTitle(), item.getRouteTime(), item.getDistance(), item.getWalkDistance());
	}
}
