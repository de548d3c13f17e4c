/*
 * Refuses every touch event at the pager level. It never takes events from its children and never
 * consumes its own, so swipes go to page content or up to parent views.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that is not swiped: its pages change only through setCurrentItem.
 */
public class NoMoveViewPager extends ViewPager {

	public NoMoveViewPager(Context context) {
		super(context);
	}

	public NoMoveViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
