/*
 * Shows one contribution record per row in the shared three-line history layout, with the paid-up
 * month, monthly payment and balance each behind a Chinese label.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.GJJBean;

/**
 * 公积金缴存记录
 */
public class AccumulationAdapter extends ListBaseAdapter<BaseBean> {

	public AccumulationAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list is typed as BaseBean, but each item is cast to GJJBean, so every item supplied
		// must be one or getView throws.
		BaseBean item = data.get(position);
		return row(convertView, parent, R.layout.item_gashistoryinfo, new int[] { R.id.tv_month, R.id.tv_account, R.id.tv_date },
				"缴至年月：" + ((GJJBean) item).getJzny(),
				"个人月缴额：" + ((GJJBean) item).getGryje(),
				"公积金余额：" + ((GJJBean) item).getGjjye());
	}
}
