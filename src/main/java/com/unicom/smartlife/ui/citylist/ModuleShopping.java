/*
 * Card listing shopping rows in a non-scrolling list backed by MainShoppingAdapter. initView
 * creates the adapter and the list, and setDatas later hands the rows to the adapter, so initView
 * must come first. initIntent returns ClustorShopping, and the more-link is an empty string.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.MainShoppingAdapter;
import com.unicom.smartlife.bean.BaseBean;
import com.unicom.smartlife.bean.RowsBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.view.MyListViewWithoutScroll;

import java.util.ArrayList;

/**
 * 购物-视图
 */
public class ModuleShopping extends ModuleBaseView {

	public ModuleShopping(Context context) {
		super(context);
	}

	public ModuleShopping(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ModuleShopping(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private MainShoppingAdapter adapter;

	@Override
	public void setData(ArrayList<BaseBean> data) {
	}

	public void setDatas(
			ArrayList<RowsBean> data) {
		// A null list is ignored and keeps the rows already shown. Any other list is passed to the
		// adapter, and the list is redrawn.
		if (data != null) {
			adapter.setData(data);
			adapter.notifyDataSetChanged();
		} 
	} 

	/**
	 * Makes the given row open DetailActivity with this card's title and the url as the "path"
	 * extra. The url is captured when the listener is bound, not at click time.
	 */
	public void bindURL(LinearLayout linearLayout, final String url) {
		linearLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, DetailActivity.class);
				intent.putExtra("title", initTitle());
				intent.putExtra("path", url);
				mcontext.startActivity(intent);
			}
		});
	}
 

	@Override
	public void refreshData() {
	}

	@Override
	public String initMoreUrl() {
		return "";
	}

	@Override
	public View initView() {
		LinearLayout liLayout = (LinearLayout) LayoutInflater.from(mcontext)
				.inflate(R.layout.module_shopping, null);
		MyListViewWithoutScroll lv = (MyListViewWithoutScroll) liLayout
				.findViewById(R.id.lv_listView_shop);
		adapter = new MainShoppingAdapter(mcontext);
		// Keeping the list unfocusable stops it from taking focus inside the enclosing layout.
		lv.setFocusable(false);
		lv.setAdapter(adapter);
		return liLayout;
	}

	@Override
	public String initTitle() {
		return getResources().getString(R.string.ml_shopping);
	}

	@Override
	public int initIcon() {
		return R.drawable.moduleicon6;
	}

	@Override
	public Class<?> initIntent() {
		return ClustorShopping.class;
	}
 
}
