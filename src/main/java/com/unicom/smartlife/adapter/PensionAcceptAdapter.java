/*
 * Binds a list of untyped items into rows of the item_pension_accepting layout. It caches the five
 * text views in a ViewHolder stored as the row's tag, so recycled rows skip the lookups. Each of
 * the five text views gets the same string, the item's toString result. setData swaps in the
 * caller's list, and getCount and getView read that list afterwards.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;

import java.util.ArrayList;
import java.util.List;

public class PensionAcceptAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * A raw List, so items are handled only as Object; it starts empty so the count is 0 before
	 * setData.
	 */
	private List li;
	
	public PensionAcceptAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		li = new ArrayList();
	}
	
	/**
	 * Stores the given reference as is, without copying it or checking it for null; the list
	 * widget must be told separately to refresh.
	 */
	public void setData(List list){
		li = list;
	}
	
	@Override
	public int getCount() {
		return li.size();
	}

	@Override
	public Object getItem(int position) {
		return li.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null == convertView){
			convertView = inflater.inflate(R.layout.item_pension_accepting, null);
			holder = new ViewHolder();
			holder.tv_serviceName = (TextView) convertView.findViewById(R.id.tv_service_name);
			holder.tv_serviceAddress = (TextView) convertView.findViewById(R.id.tv_service_address);
			holder.tv_serviceDetail = (TextView) convertView.findViewById(R.id.tv_service_detail);
			holder.tv_servicePerson = (TextView) convertView.findViewById(R.id.tv_service_person);
			holder.tv_serviceTime = (TextView) convertView.findViewById(R.id.tv_service_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Each field shows the whole item's toString, so all five text views in a row carry
		// identical text.
		holder.tv_serviceName.setText(li.get(position).toString());
		holder.tv_serviceAddress.setText(li.get(position).toString());
		holder.tv_serviceDetail.setText(li.get(position).toString());
		holder.tv_servicePerson.setText(li.get(position).toString());
		holder.tv_serviceTime.setText(li.get(position).toString());
		
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_serviceName;
		TextView tv_serviceAddress;
		TextView tv_serviceDetail;
		TextView tv_servicePerson;
		TextView tv_serviceTime;
	}

}
