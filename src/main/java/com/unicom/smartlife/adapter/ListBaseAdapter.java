package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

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
}
