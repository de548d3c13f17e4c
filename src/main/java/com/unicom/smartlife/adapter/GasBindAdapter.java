/*
 * Lists bound gas accounts by reusing the broadband row layout. Each row's two caption views are
 * relabelled once, when the row is inflated. getView then fills in the member number and the
 * owning organisation's name from GasBindedInfo.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.GasBindedInfo;

import java.util.ArrayList;

/**
 * 模块下的绑定设备的适配器
 */
public class GasBindAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private ArrayList<GasBindedInfo> data;

	public GasBindAdapter(Context ctx) {
		this.context = ctx;
		li = LayoutInflater.from(ctx);
		data = new ArrayList<GasBindedInfo>();
	}

	public void setData(ArrayList<GasBindedInfo> data) {
		// Null keeps the existing list; the new list is stored by reference and no redraw is
		// requested.
		if (data != null) this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_broadband, null);
			holder.tv_id_name = (TextView) convertView.findViewById(R.id.tv_acc_name);
			holder.tv_id = (TextView) convertView.findViewById(R.id.tv_acc);
			holder.tv_orgName = (TextView) convertView.findViewById(R.id.tv_workspace);
			holder.tv_orgName_name = (TextView) convertView.findViewById(R.id.tv_workspace_name);
			// The captions are the same for every row, so they are set only on inflation and stay
			// in place when the row is recycled.
			holder.tv_id_name.setText("燃气号");
			holder.tv_orgName_name.setText("燃气公司");
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getOrg() must be non-null for every entry, since its name is read without a check.
		holder.tv_orgName.setText(data.get(position).getOrg().getOrgName());
		holder.tv_id.setText(data.get(position).getMemberNum());
		return convertView;
	}

	class ViewHolder {
		TextView tv_id_name;
		TextView tv_id;
		TextView tv_orgName_name;
		TextView tv_orgName;
	}

}
