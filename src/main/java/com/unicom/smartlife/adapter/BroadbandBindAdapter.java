package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BroadbandBindBean;

/**
 * 已绑定的固话/宽带账号
 */
public class BroadbandBindAdapter extends ListBaseAdapter<BroadbandBindBean> {

	public BroadbandBindAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_broadband, parent, false);
			holder = new ViewHolder();
			holder.tv_acc = (TextView) convertView.findViewById(R.id.tv_acc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BroadbandBindBean item = data.get(position);
		holder.tv_acc.setText(item.getOrg() == null ? "" : item.getOrg().getOrgName());
		return convertView;
	}

	class ViewHolder {
		TextView tv_acc;
	}
}
