/*
 * Shows one gas bill per row in the shared history layout: billing period, amount due and bill
 * date.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.GasInfoBean;

/**
 * 燃气缴费记录
 */
public class GasHistoryAdapter extends ListBaseAdapter<GasInfoBean> {

	public GasHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GasInfoBean item = data.get(position);
		// For an amount of 35.5, the second line reads 应缴金额：35.5元. The first line is the start,
		// then 至, then the end of the period.
		return row(convertView, parent, R.layout.item_gashistoryinfo, new int[] { R.id.tv_month, R.id.tv_account, R.id.tv_date },
				"计费周期：" + item.getFeeStartDate() + "至" + item.getFeeEndDate(),
				"应缴金额：" + item.getYjje() + "元",
				"账单日期：" + item.getAddTime());
	}
}
