/*
 * Supplies rows for an Android list, each showing one IllegalCardInfoBean's fields in the
 * item_illegal_car layout. The caller hands a list to setData, and the list widget then calls
 * getCount and getView. getView inflates a row only when no recycled view is offered, and caches
 * that row's text views in a ViewHolder stored as the view's tag so later binds skip findViewById.
 * Every field is rewritten on each bind, so a recycled row never keeps text from its previous
 * item.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.IllegalCardInfoBean;

import java.util.ArrayList;

public class IllegalCardInfoAdapter extends BaseAdapter{

	private LayoutInflater li;
	/**
	 * Starts as an empty list so getCount returns 0 before setData is called.
	 */
	private ArrayList<IllegalCardInfoBean> data;
	private Context context;
	
	public IllegalCardInfoAdapter(Context context){
		this.context = context;
		this.li = LayoutInflater.from(context);
		data = new ArrayList<IllegalCardInfoBean>();
	}

	/**
	 * Keeps the caller's list reference rather than a copy and ignores null, leaving the previous
	 * list in place; it does not call notifyDataSetChanged, so the caller must do that for the
	 * list to redraw.
	 */
	public void setData(ArrayList<IllegalCardInfoBean> data){
		if(null != data){
			this.data = data;
		}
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
		if(null == convertView){
			convertView = li.inflate(R.layout.item_illegal_car, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			// A recycled row already carries the holder set when it was inflated, and only this
			// one layout is ever produced, so the cast matches.
			holder = (ViewHolder) convertView.getTag();
		}
		
		IllegalCardInfoBean icb = data.get(position);
		
		holder.tv_sfzmhm.setText(icb.getSfzmhm());
		holder.tv_yxqz.setText(icb.getYxqz());
		holder.tv_syrq.setText(icb.getSyrq());
		// Concatenating with an empty string hands setText the string form of whatever getLjjf
		// returns.
		holder.tv_ljjf.setText(icb.getLjjf() +"");
		holder.tv_xm.setText(icb.getXm());
		holder.tv_dabh.setText(icb.getDabh());
		
		// The raw value is shown first; "1" and "0" are then replaced with 男 and 女, and any other
		// value stays as set here.
		holder.tv_xb.setText(icb.getXb());
		if(icb.getXb().equals("1")){
			holder.tv_xb.setText("男");
		}else if(icb.getXb().equals("0")){
			holder.tv_xb.setText("女");
		}
		
		holder.tv_yxqs.setText(icb.getYxqs());
		holder.tv_qfrq.setText(icb.getQfrq());
		holder.tv_zjcx.setText(icb.getZjcx());
		holder.tv_fzjg.setText(icb.getFzjg());
		
		return convertView;
	}

	
	class ViewHolder{
		
		TextView tv_sfzmhm;
		TextView tv_yxqz;
		TextView tv_syrq;
		TextView tv_ljjf;
		TextView tv_xm;
		TextView tv_dabh;
		TextView tv_xb;
		TextView tv_yxqs;
		TextView tv_qfrq;
		TextView tv_zjcx;
		TextView tv_fzjg;
		
		/**
		 * Looks up every text view once, when the row is first inflated, so rebinding only sets
		 * text.
		 */
		public ViewHolder(View convertView){
			tv_sfzmhm = (TextView) convertView.findViewById(R.id.tv_sfzmhm);
			tv_yxqz = (TextView) convertView.findViewById(R.id.tv_yxqz);
			tv_syrq = (TextView) convertView.findViewById(R.id.tv_syrq);
			tv_ljjf = (TextView) convertView.findViewById(R.id.tv_ljjf);
			tv_xm = (TextView) convertView.findViewById(R.id.tv_xm);
			tv_dabh = (TextView) convertView.findViewById(R.id.tv_dabh);
			tv_xb = (TextView) convertView.findViewById(R.id.tv_xb);
			tv_yxqs = (TextView) convertView.findViewById(R.id.tv_yxqs);
			tv_qfrq = (TextView) convertView.findViewById(R.id.tv_qfrq);
			tv_zjcx = (TextView) convertView.findViewById(R.id.tv_zjcx);
			tv_fzjg = (TextView) convertView.findViewById(R.id.tv_fzjg);
		}
	}
}
