/*
 * Shows each recommended entry's name in a single-text grid cell.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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

	/**
	 * Same as setData: null keeps the current list. Otherwise the passed list is kept by
	 * reference, so later edits to it appear after notifyDataSetChanged.
	 */
	public void setDatas(ArrayList<TabMidGradeTopBean> data) {
		setData(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TabMidGradeTopBean item = data.get(position);
		return row(convertView, parent, R.layout.item_main_mid_gv_top, new int[] { R.id.tv_title },
				item.getName());
	}
}
