/*
 * Shows each hot category's type text in a grid cell. The cell layout comes from itemLayout so the
 * footprint adapter can reuse the binding.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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

	/**
	 * Forwards to setData, so null is ignored and otherwise the given list itself becomes the
	 * backing data.
	 */
	public void setDatas(ArrayList<TabMidGradeBottomBean> data) {
		setData(data);
	}

	/**
	 * Overridden by the footprint adapter to return its own cell layout.
	 */
	protected int itemLayout() {
		return R.layout.item_main_mid_gv_bottom;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TabMidGradeBottomBean item = data.get(position);
		return row(convertView, parent, itemLayout(), new int[] { R.id.tv_title },
				item.getType());
	}
}
