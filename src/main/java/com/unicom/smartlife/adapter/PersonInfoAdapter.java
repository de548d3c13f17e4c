package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.YLInfoBean;

/**
 * 养老保险缴费记录
 */
public class PersonInfoAdapter extends ListBaseAdapter<BaseBean> {

	public PersonInfoAdapter(Context context) {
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
		BaseBean item = data.get(position);
		holder.tv_month.setText(((YLInfoBean) item).getCbsj());
		holder.tv_account.setText(((YLInfoBean) item).getDwmc());
		holder.tv_date.setText(((YLInfoBean) item).getCbzt());
		return convertView;
	}

	class ViewHolder {
		TextView tv_month;
		TextView tv_account;
		TextView tv_date;
	}
}
