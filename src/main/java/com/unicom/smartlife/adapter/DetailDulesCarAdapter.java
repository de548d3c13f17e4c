package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_detaildules, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DetailDulesCarBean item = data.get(position);
		holder.tv_title.setText(item.getCar_license_no());
		holder.tv_content.setText("车架号：" + item.getCar_id());
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_content;
	}
}
