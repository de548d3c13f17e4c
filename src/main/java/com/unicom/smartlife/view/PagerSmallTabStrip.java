/*
 * Builds one equal-width text tab per string and keeps the highlighted tab in step with a
 * ViewPager. A tab tap sets the pager's current item, and the pager's page-selected callback
 * recolours the tabs. The tabs are rebuilt whenever the texts or the pager change, so the two
 * setters work in either order. Subclasses change the highlight by overriding the two colour
 * methods.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签栏：每个标签对应ViewPager的一页，点击标签切换页面，翻页时选中对应标签
 */
public class PagerSmallTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private String[] tabText = new String[0];

	public PagerSmallTabStrip(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public PagerSmallTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setTabText(String[] tabText) {
		this.tabText = tabText;
		buildTabs();
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(this);
		buildTabs();
	}

	private void buildTabs() {
		removeAllViews();
		for (int i = 0; i < tabText.length; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(tabText[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 20, 0, 20);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pager != null) {
						pager.setCurrentItem(position);
					}
				}
			});
			// A width of 0 with weight 1 splits the strip's width evenly, so four tabs get a
			// quarter each.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Before a pager is set, the first tab is highlighted. An index past the last tab
		// highlights none, and an empty text array leaves the strip empty.
		select(pager == null ? 0 : pager.getCurrentItem());
	}

	protected int selectedColor() {
		return Color.rgb(0xe8, 0x38, 0x28);
	}

	protected int normalColor() {
		return Color.rgb(0x66, 0x66, 0x66);
	}

	private void select(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? selectedColor() : normalColor());
		}
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
