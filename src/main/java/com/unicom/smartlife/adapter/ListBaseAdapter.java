package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的公共部分：持有数据列表，setData传入null时保留原列表
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

	protected LayoutInflater li;
	protected List<T> data = new ArrayList<T>();

	public ListBaseAdapter(Context context) {
		li = LayoutInflater.from(context);
	}

	public void setData(List<T> data) {
		if (data != null) {
			this.data = data;
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A row of the layout (inflated only when there is no view to reuse) whose TextViews with the
	 * given ids show the given texts, in order.
	 */
	protected View row(View convertView, ViewGroup parent, int layout, int[] ids, CharSequence... texts) {
		View row = convertView != null ? convertView : li.inflate(layout, parent, false);
		for (int i = 0; i < ids.length; i++) {
			((TextView) row.findViewById(ids[i])).setText(texts[i]);
		}
		return row;
	}
}
