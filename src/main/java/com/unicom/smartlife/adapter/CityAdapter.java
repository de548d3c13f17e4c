/*
 * Lists cities by name and marks the one whose area number equals the city code held by the
 * preference provider.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.CityBean;

/**
 * 城市列表，当前城市带定位标记
 */
public class CityAdapter extends ListBaseAdapter<CityBean> {

	public CityAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityBean item = data.get(position);
		View row = row(convertView, parent, R.layout.item_city, new int[] { R.id.tv_city },
				item.getAreaName());
		// Set on every call because a recycled row would otherwise keep the previous city's
		// marker. getAreaNo must not be null, since equals is called on it.
		row.findViewById(R.id.iv_loc).setVisibility(item.getAreaNo().equals(AppApplication.preferenceProvider.getCityCode()) ? View.VISIBLE : View.GONE);
		return row;
	}
}
