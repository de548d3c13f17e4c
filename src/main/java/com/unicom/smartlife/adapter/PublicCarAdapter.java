package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.car_item, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_sfd = (TextView) convertView.findViewById(R.id.tv_sfd);
			holder.tv_zdd = (TextView) convertView.findViewById(R.id.tv_zdd);
			holder.tv_sbc = (TextView) convertView.findViewById(R.id.tv_sbc);
			holder.tv_mbc = (TextView) convertView.findViewById(R.id.tv_mbc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PublicCarBean item = data.get(position);
		holder.tv_title.setText(item.getTitle());
		holder.tv_sfd.setText(item.getSfd());
		holder.tv_zdd.setText(item.getZdd());
		holder.tv_sbc.setText(item.getSbc());
		holder.tv_mbc.setText(item.getMbc());
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_sfd;
		TextView tv_zdd;
		TextView tv_sbc;
		TextView tv_mbc;
	}
}
