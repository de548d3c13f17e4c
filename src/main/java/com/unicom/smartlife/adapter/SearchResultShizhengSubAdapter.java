/*
 * Lists the hotline numbers under a category, binding each entry's name and telephone to the two
 * texts of its row.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.SearchShizhengResultBean;

/**
 * 市政热线号码
 */
public class SearchResultShizhengSubAdapter extends ListBaseAdapter<SearchShizhengResultBean> {

	public SearchResultShizhengSubAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchShizhengResultBean item = data.get(position);
		return row(convertView, parent, R.layout.item_search_shizheng_sub, new int[] { R.id.tv_name, R.id.tv_phone },
				item.getName(),
				item.getTelephone());
	}
}
