package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.CityBean;

/**
 * 城市列表，当前城市带定位标记
 */
public class CityAdapter extends ListBaseAdapter<CityBean> {

	public CityAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_city, parent, false);
			holder = new ViewHolder();
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			holder.iv_loc = (ImageView) convertView.findViewById(R.id.iv_loc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CityBean item = data.get(position);
		holder.tv_city.setText(item.getAreaName());
		holder.iv_loc.setVisibility(item.getAreaNo().equals(AppApplication.preferenceProvider.getCityCode()) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	class ViewHolder {
		TextView tv_city;
		ImageView iv_loc;
	}
}
