package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.SearchShizhengResultBean;

/**
 * 市政热线分类；status为true时同时显示电话
 */
public class SearchResultShizhengAdapter extends ListBaseAdapter<SearchShizhengResultBean> {

	private boolean status;

	public SearchResultShizhengAdapter(Context context) {
		super(context);
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_search_shizheng, parent, false);
		}
		SearchShizhengResultBean item = data.get(position);
		((TextView) convertView.findViewById(R.id.tv_classify_title)).setText(item.getName());
		TextView tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
		tv_phone.setText(item.getTelephone());
		tv_phone.setVisibility(status ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
