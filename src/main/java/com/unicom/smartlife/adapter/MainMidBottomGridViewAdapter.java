package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.TabMidGradeBottomBean;

import java.util.ArrayList;

/**
 * 热门分类
 */
public class MainMidBottomGridViewAdapter extends ListBaseAdapter<TabMidGradeBottomBean> {

	public MainMidBottomGridViewAdapter(Context context) {
		super(context);
	}

	public void setDatas(ArrayList<TabMidGradeBottomBean> data) {
		setData(data);
	}

	protected int itemLayout() {
		return R.layout.item_main_mid_gv_bottom;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(itemLayout(), parent, false);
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
