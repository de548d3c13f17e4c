/*
 * Adapts a two-level list of shop types for an expandable list. Groups are the parent beans, and
 * each group's items come from that parent's getShopType list. Group and child views use separate
 * layouts and are filled in place when a view is handed back for reuse. Ids are plain positions
 * and hasStableIds is false, so the list cannot rely on ids surviving data changes.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ShopTypeChildBean;
import com.unicom.smartlife.bean.ShopTypeParentBean;

import java.util.ArrayList;

/**
 * 商家分类：父分类为组，其子分类为组内各项
 */
public class ShopTypeInfoAdapter extends BaseExpandableListAdapter {

	private LayoutInflater li;
	/**
	 * setDatas replaces this reference with the caller's list; null leaves it unchanged.
	 */
	private ArrayList<ShopTypeParentBean> data = new ArrayList<ShopTypeParentBean>();

	public ShopTypeInfoAdapter(Context context) {
		li = LayoutInflater.from(context);
	}

	public void setDatas(ArrayList<ShopTypeParentBean> data) {
		if (data != null) {
			this.data = data;
		}
	}

	/**
	 * A parent with no child list is treated as having none, so getChildrenCount returns 0 instead
	 * of throwing. The fresh empty list is not stored back on the bean.
	 */
	private ArrayList<ShopTypeChildBean> children(int groupPosition) {
		ArrayList<ShopTypeChildBean> children = data.get(groupPosition).getShopType();
		return children == null ? new ArrayList<ShopTypeChildBean>() : children;
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Unique only within one group, since the same childPosition repeats across groups.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only inflated when no view is given for reuse; an existing one just gets its text
			// replaced.
			convertView = li.inflate(R.layout.catagory_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text)).setText(data.get(groupPosition).getType());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = li.inflate(R.layout.item_search_all_catagory, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_title)).setText(children(groupPosition).get(childPosition).getType());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
