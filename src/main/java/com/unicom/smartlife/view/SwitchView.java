/*
 * Draws a pill-shaped track coloured by the opened flag, with a white knob at the right end when
 * opened and at the left when closed. Nothing here changes the flag on a tap; callers use
 * setOpened or click, and each of them redraws.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击只通知点击监听，状态由setOpened设置，click()切换显示的状态
 */
public class SwitchView extends View {

	private boolean opened;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
		invalidate();
	}

	public void click() {
		setOpened(!opened);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight(), r = h / 2;
		paint.setColor(opened ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xcc, 0xcc, 0xcc));
		canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
		paint.setColor(Color.WHITE);
		// The knob radius is half the height minus 3 pixels, which leaves a rim of track around
		// the knob.
		canvas.drawCircle(opened ? w - r : r, r, r - 3, paint);
	}
}
