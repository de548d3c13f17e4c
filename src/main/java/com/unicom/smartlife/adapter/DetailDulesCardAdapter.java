package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
		DetailDulesCardBean item = data.get(position);
		holder.tv_title.setText(item.getName());
		holder.tv_content.setText("档案编号：" + item.getLicense_file_no());
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_content;
	}
}
