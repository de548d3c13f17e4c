/*
 * Displays a list of IllegalCarInfoBean records, one row per record with seven text fields. The
 * ViewHolder resolves the seven TextViews once per inflated row and is kept as the row's tag.
 * getView then copies the bean's values into them by position. setData replaces the list without
 * requesting a redraw.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.IllegalCarInfoBean;

import java.util.ArrayList;

public class IllegalCarInfoAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private ArrayList<IllegalCarInfoBean> data;

	public IllegalCarInfoAdapter(Context ctx) {
		this.context = ctx;
		li = LayoutInflater.from(ctx);
		data = new ArrayList<IllegalCarInfoBean>();
	}

	public void setData(ArrayList<IllegalCarInfoBean> data) {
		// A null argument keeps the current list; callers must call notifyDataSetChanged
		// afterwards.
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
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = li.inflate(R.layout.item_illegal_card, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else viewHolder = (ViewHolder) convertView.getTag();
		
		IllegalCarInfoBean icb=data.get(position);
		
		viewHolder.tv_wfsj.setText(icb.getWfsj());
		viewHolder.tv_wfdz.setText(icb.getWfdz());
		viewHolder.tv_wfxwnote.setText(icb.getWfxwnote());
		// Concatenating with an empty string turns each value into text. If a getter returns an
		// int, passing it straight to setText(int) would look it up as a string resource ID
		// instead.
		viewHolder.tv_clbj.setText(""+icb.getClbj());
		viewHolder.tv_jkbj.setText(""+icb.getJkbj());
		viewHolder.tv_fkje.setText(""+icb.getFkje());
		viewHolder.tv_wfjf.setText(""+icb.getWfjf());
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_wfsj, tv_wfdz, tv_wfxwnote, tv_clbj, tv_jkbj, tv_fkje, tv_wfjf;
		/**
		 * Each lookup runs once per inflated row; recycled rows reuse these references.
		 */
		public ViewHolder(View convertView) {
			tv_wfsj=(TextView) convertView.findViewById(R.id.tv_wfsj);
			tv_wfdz=(TextView) convertView.findViewById(R.id.tv_wfdz);
			tv_wfxwnote=(TextView) convertView.findViewById(R.id.tv_wfxwnote);
			tv_clbj=(TextView) convertView.findViewById(R.id.tv_clbj);
			tv_jkbj=(TextView) convertView.findViewById(R.id.tv_jkbj);
			tv_fkje=(TextView) convertView.findViewById(R.id.tv_fkje);
			tv_wfjf=(TextView) convertView.findViewById(R.id.tv_wfjf);
		}
	}

}
