/*
 * Binds five fields of each timetable entry to five texts in the car_item row, by position: title,
 * then sfd, zdd, sbc and mbc into the views with matching ids.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.PublicCarBean;

/**
 * 公交线路时刻
 */
public class PublicCarAdapter extends ListBaseAdapter<PublicCarBean> {

	public PublicCarAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PublicCarBean item = data.get(position);
		return row(convertView, parent, R.layout.car_item, new int[] { R.id.tv_title, R.id.tv_sfd, R.id.tv_zdd, R.id.tv_sbc, R.id.tv_mbc },
				item.getTitle(),
				item.getSfd(),
				item.getZdd(),
				item.getSbc(),
				item.getMbc());
	}
}
