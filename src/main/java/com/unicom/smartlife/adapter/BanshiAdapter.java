package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BanshiBean;

/**
 * 办事指南列表
 */
public class BanshiAdapter extends ListBaseAdapter<BanshiBean> {

	public BanshiAdapter(Context context) {
		super(context);
	}

	protected int itemLayout() {
		return R.layout.item_banshi;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(itemLayout(), parent, false);
			holder = new ViewHolder();
			holder.tv_banshi_list_title = (TextView) convertView.findViewById(R.id.tv_banshi_list_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BanshiBean item = data.get(position);
		holder.tv_banshi_list_title.setText(item.getGuideName());
		return convertView;
	}

	class ViewHolder {
		TextView tv_banshi_list_title;
	}
}
