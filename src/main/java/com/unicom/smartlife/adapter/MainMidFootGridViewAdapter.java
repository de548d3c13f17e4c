package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.TabMidGradeBottomBean;

import java.util.ArrayList;

/**
 * 我的足迹（最近打开的分类）
 */
public class MainMidFootGridViewAdapter extends ListBaseAdapter<TabMidGradeBottomBean> {

	public MainMidFootGridViewAdapter(Context context) {
		super(context);
	}

	public void setDatas(ArrayList<TabMidGradeBottomBean> data) {
		setData(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_main_mid_gv_foot, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TabMidGradeBottomBean item = data.get(position);
		holder.tv_title.setText(item.getType());
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
	}
}
