/*
 * Shows each string exactly as given in the single-text module row; no bean field is read.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;

/**
 * 模块名称列表
 */
public class ModuleAdapter extends ListBaseAdapter<String> {

	public ModuleAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = data.get(position);
		return row(convertView, parent, R.layout.item_module, new int[] { R.id.tv_title },
				item);
	}
}
