/*
 * A LinearLayout subclass that only passes the context and XML attributes to its parent and adds
 * no behaviour.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角标签栏（主界面保留的字段类型）
 */
public class PagerRoundTabStrip extends LinearLayout {

	public PagerRoundTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
