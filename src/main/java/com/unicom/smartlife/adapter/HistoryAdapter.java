/*
 * Shows each historical event with its date and title, reusing the news list row and binding the
 * two texts to tv_date and tv_title in that order.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
		ModulHistorytoday item = data.get(position);
		return row(convertView, parent, R.layout.item_list_news, new int[] { R.id.tv_date, R.id.tv_title },
				item.getDate(),
				item.getTitle());
	}
}
