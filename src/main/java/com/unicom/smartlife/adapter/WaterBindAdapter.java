/*
 * Binds a list of WaterBindedInfo records to rows of the shared item_broadband layout. setData
 * swaps in the backing list. getView inflates a new row or reuses a recycled one, caching its four
 * TextViews in a ViewHolder stored as the view tag. The labels are written once at inflation, so
 * recycled rows keep them and only the values are rebound.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.WaterBindedInfo;

import java.util.ArrayList;

public class WaterBindAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private ArrayList<WaterBindedInfo> data;

	public WaterBindAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<WaterBindedInfo>();
	}
	
	/**
	 * Keeps the caller's list by reference and ignores null, so the previous list stays. It does
	 * not refresh the view, so callers still need notifyDataSetChanged.
	 */
	public void setData(ArrayList<WaterBindedInfo> arrayList) {
		if(arrayList!=null){
			this.data = arrayList;
		}
	}
	
	public void removeByPosition(int positon) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_broadband, null);
			holder.tv_id_name = (TextView) convertView
					.findViewById(R.id.tv_acc_name);
			holder.tv_id = (TextView) convertView.findViewById(R.id.tv_acc);
			holder.tv_orgName = (TextView) convertView
					.findViewById(R.id.tv_workspace);
			holder.tv_orgName_name = (TextView) convertView
					.findViewById(R.id.tv_workspace_name);

			// These labels are set only on newly inflated rows, because the tag path below skips
			// them and relies on the text surviving recycling.
			holder.tv_id_name.setText("自来水号");
			holder.tv_orgName_name.setText("自来水公司");

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getOrg() must be non-null for every item, or this line throws.
		holder.tv_orgName.setText(data.get(position).getOrg().getOrgName());
		holder.tv_id.setText(data.get(position).getMemberNum());

		return convertView;
	}
	
	

	class ViewHolder {

	    TextView tv_id;
	    TextView tv_id_name;
	    TextView tv_orgName;
	    TextView tv_orgName_name;
	    
	}

}
