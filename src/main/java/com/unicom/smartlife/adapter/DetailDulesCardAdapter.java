/*
 * Lists licences with the holder's name as title and the file number, prefixed 档案编号：, beneath it,
 * using the same row layout as the vehicle list.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.DetailDulesCardBean;

/**
 * 我的驾驶证
 */
public class DetailDulesCardAdapter extends ListBaseAdapter<DetailDulesCardBean> {

	public DetailDulesCardAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailDulesCardBean item = data.get(position);
		return row(convertView, parent, R.layout.item_detaildules, new int[] { R.id.tv_title, R.id.tv_content },
				item.getName(),
				"档案编号：" + item.getLicense_file_no());
	}
}
