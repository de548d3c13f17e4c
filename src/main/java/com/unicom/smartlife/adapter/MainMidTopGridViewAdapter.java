package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.TabMidGradeTopBean;

import java.util.ArrayList;

/**
 * 特别推荐
 */
public class MainMidTopGridViewAdapter extends ListBaseAdapter<TabMidGradeTopBean> {

	public MainMidTopGridViewAdapter(Context context) {
		super(context);
	}

	public void setDatas(ArrayList<TabMidGradeTopBean> data) {
		setData(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_main_mid_gv_top, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TabMidGradeTopBean item = data.get(position);
		holder.tv_title.setText(item.getName());
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
	}
}
