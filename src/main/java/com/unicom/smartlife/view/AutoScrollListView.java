/*
 * A ListView that moves to the next item every 3 seconds while attached to a window, wrapping
 * after the last one. A touch-down pauses the cycle and pins the current item with setSelection;
 * lifting or cancelling resumes it. Move events are not passed on, so the list cannot be dragged
 * by hand.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 自动滚动的ListView
 * 
 */
public class AutoScrollListView extends ListView implements Runnable {

	private int index;
	private boolean scrolling;

	public AutoScrollListView(Context context) {
		this(context, null);
	}

	public AutoScrollListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		scrollTo(0, 0);
		scrolling = false;
		index = 0;
	}

	@Override
	public void run() {
		// An empty list keeps polling every 3 seconds, so auto-scrolling starts once items appear.
		if (getCount() > 0) {
			index++;
			// Wraps around: with 5 items, index 4 goes back to 0.
			index %= getCount();
			smoothScrollToPositionFromTop(index, 1);
			postDelayed(this, 3000);
		} else {
			postDelayed(this, 3000);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		boolean result = true;
		int maskedAction = ev.getActionMasked() & MotionEvent.ACTION_MASK;
		switch (maskedAction) {
		case MotionEvent.ACTION_DOWN:  // 手指点下
			stopScroll();  // 停止滚动
			result = super.dispatchTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:  // 手指移动
			// The event is swallowed and true is returned, so neither the list nor its children
			// see finger movement.
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:  // 手指抬起
			startScroll();   // 继续滚动
			result = super.dispatchTouchEvent(ev);
			break;
		}
		return result;
	}

	public boolean IsScrolling() {
		return scrolling;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopScroll();
		super.onDetachedFromWindow();
	}

	public void startScroll() {
		// The flag prevents a second post while one is pending, which would double the speed.
		if (!scrolling) {
			scrolling = true;
			scrollTo(0, 0);
			postDelayed(this, 3000);
		}
	}

	public void stopScroll() {
		// The guard makes repeated stops harmless; the current index is pinned before callbacks
		// are removed.
		if (scrolling) {
			scrolling = false;

			if (getCount() > 0) {
				if (index < getCount()) {
					setSelection(index);
				}
			}

			removeCallbacks(this);
		}
	}
}
