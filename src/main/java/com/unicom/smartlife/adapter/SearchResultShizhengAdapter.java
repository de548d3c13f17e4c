/*
 * Lists hotline categories by name. The phone number sits in the same row and is shown or hidden
 * for all rows at once by the status flag.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.SearchShizhengResultBean;

/**
 * 市政热线分类；status为true时同时显示电话
 */
public class SearchResultShizhengAdapter extends ListBaseAdapter<SearchShizhengResultBean> {

	/**
	 * False by default, so phone numbers start hidden. After setStatus, call notifyDataSetChanged
	 * so rows already on screen update.
	 */
	private boolean status;

	public SearchResultShizhengAdapter(Context context) {
		super(context);
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchShizhengResultBean item = data.get(position);
		View row = row(convertView, parent, R.layout.item_search_shizheng,
				new int[] { R.id.tv_classify_title, R.id.tv_phone }, item.getName(), item.getTelephone());
		// The phone text is bound either way and only its visibility changes. It is reset on every
		// row because rows are recycled.
		row.findViewById(R.id.tv_phone).setVisibility(status ? View.VISIBLE : View.GONE);
		return row;
	}
}
