package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.WaterInfoBean;

/**
 * 水费缴费记录
 */
public class WaterHistoryAdapter extends ListBaseAdapter<WaterInfoBean> {

	public WaterHistoryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_gashistoryinfo, parent, false);
			holder = new ViewHolder();
			holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
			holder.tv_account = (TextView) convertView.findViewById(R.id.tv_account);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WaterInfoBean item = data.get(position);
		holder.tv_month.setText(item.getFeeStartDate() + "至" + item.getFeeEndDate());
		holder.tv_account.setText(item.getYjje() + "元");
		holder.tv_date.setText(item.getAddTime());
		return convertView;
	}

	class ViewHolder {
		TextView tv_month;
		TextView tv_account;
		TextView tv_date;
	}
}
