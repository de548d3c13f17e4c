/*
 * List adapter that shows each OutsideCarBean's info text in one row of R.layout.tem_carinfo. The
 * li inflater and data list are inherited from ListBaseAdapter, since this class declares neither.
 */
package com.unicom.smartlife.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.ListBaseAdapter;

/**
 * 旅游专线
 */
public class OutSideCarAdapter extends ListBaseAdapter<OutsideCarBean> {

	public OutSideCarAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when the list recycles a row, so inflation happens only for new rows;
		// passing parent with attachToRoot false keeps the row's layout params without adding it
		// to the list.
		if (convertView == null) {
			convertView = li.inflate(R.layout.tem_carinfo, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_car_info)).setText(data.get(position).getInfo());
		return convertView;
	}
}
