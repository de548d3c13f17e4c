package com.unicom.smartlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView inside a scrolling page: it takes the height of all its rows and does not scroll itself.
 */
public class MyListViewWithoutScroll extends ListView {

	public MyListViewWithoutScroll(Context context) {
		super(context);
	}

	public MyListViewWithoutScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
