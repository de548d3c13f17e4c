/*
 * The same tab strip on a white background, with its own colour for the selected tab while
 * unselected tabs keep the parent's grey.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 白色底的标签栏
 */
public class PagerSmallTabStripWhiteBg extends PagerSmallTabStrip {

	public PagerSmallTabStripWhiteBg(Context context) {
		super(context);
		setBackgroundColor(Color.WHITE);
	}

	public PagerSmallTabStripWhiteBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected int selectedColor() {
		return Color.rgb(0x1e, 0x88, 0xe5);
	}
}
