/*
 * Lists vehicles with the plate number as title and the frame number, prefixed 车架号：, as content,
 * sharing item_detaildules with the licence list.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.DetailDulesCarBean;

/**
 * 我的车辆
 */
public class DetailDulesCarAdapter extends ListBaseAdapter<DetailDulesCarBean> {

	public DetailDulesCarAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailDulesCarBean item = data.get(position);
		return row(convertView, parent, R.layout.item_detaildules, new int[] { R.id.tv_title, R.id.tv_content },
				item.getCar_license_no(),
				"车架号：" + item.getCar_id());
	}
}
