/*
 * Shows each bound account as a fixed label beside the name of its governing organisation, in the
 * broadband row layout.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BroadbandBindBean;

/**
 * 已绑定的固话/宽带账号
 */
public class BroadbandBindAdapter extends ListBaseAdapter<BroadbandBindBean> {

	public BroadbandBindAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A missing org yields an empty second text instead of a null dereference. The first text
		// is always the constant 管辖单位.
		BroadbandBindBean item = data.get(position);
		// The bean holds the company alone, no account number.
		return row(convertView, parent, R.layout.item_broadband, new int[] { R.id.tv_workspace_name, R.id.tv_workspace },
				"管辖单位", item.getOrg() == null ? "" : item.getOrg().getOrgName());
	}
}
