package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.RouteLineInfoBean;

import java.util.List;

/**
 * 公交路线方案：换乘线路、用时、总距离、步行距离
 */
public class RouteLineInfoAdapter extends ListBaseAdapter<RouteLineInfoBean> {

	public RouteLineInfoAdapter(Context context, List<RouteLineInfoBean> data) {
		super(context);
		setData(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_route_line_info, parent, false);
		}
		RouteLineInfoBean item = data.get(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getRouteTime());
		((TextView) convertView.findViewById(R.id.tv_all_dis)).setText(item.getDistance());
		((TextView) convertView.findViewById(R.id.tv_walk_dis)).setText(item.getWalkDistance());
		return convertView;
	}
}
