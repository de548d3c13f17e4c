/*
 * Lays out the first two children: the first is sized to the layout's height minus the collapsed
 * panel height and placed at the top, and the second sits at the bottom. When collapsed, only
 * panelHeight pixels of the second child show; when expanded, its whole measured height shows.
 * There is no dragging or animation. A click on the drag view flips the state, requestLayout moves
 * the panel, and each listener gets a slide offset of 1 or 0 plus the old and new state. Any state
 * other than EXPANDED is laid out like COLLAPSED.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.smartlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two children: the first fills the layout, the second is a panel at the bottom that shows
 * umanoPanelHeight of itself when collapsed and all of itself when expanded. A tap on the drag
 * view (umanoDragView, else the whole panel) switches between the two and tells the listeners.
 */
public class SlidingUpPanelLayout extends ViewGroup {

	public enum PanelState {
		EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
	}

	public interface PanelSlideListener {
		void onPanelSlide(View panel, float slideOffset);

		void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
	}

	private final List<PanelSlideListener> listeners = new ArrayList<PanelSlideListener>();
	private final int panelHeight;
	private final int dragViewId;
	private PanelState state = PanelState.COLLAPSED;

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
		panelHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_umanoPanelHeight, 0);
		// NO_ID when the attribute is absent, which makes onFinishInflate fall back to the second
		// child as the click target.
		dragViewId = a.getResourceId(R.styleable.SlidingUpPanelLayout_umanoDragView, NO_ID);
		a.recycle();
	}

	public void addPanelSlideListener(PanelSlideListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View drag = dragViewId != NO_ID ? findViewById(dragViewId) : null;
		(drag != null ? drag : getChildAt(1)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setPanelState(state == PanelState.EXPANDED ? PanelState.COLLAPSED : PanelState.EXPANDED);
			}
		});
	}

	public void setPanelState(PanelState newState) {
		PanelState previous = state;
		// The state is stored before requestLayout so the next onLayout places the panel for the
		// new state. Listeners are told even when the new state equals the old one.
		state = newState;
		requestLayout();
		for (PanelSlideListener listener : listeners) {
			listener.onPanelSlide(getChildAt(1), newState == PanelState.EXPANDED ? 1f : 0f);
			listener.onPanelStateChanged(getChildAt(1), previous, newState);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(Math.max(height - panelHeight, 0), MeasureSpec.EXACTLY));
		getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		View main = getChildAt(0), panel = getChildAt(1);
		main.layout(0, 0, r - l, main.getMeasuredHeight());
		// Example: with a height of 1000, a measured panel of 400 and a panelHeight of 120, the
		// expanded top is 600 and the collapsed top is 880, with the rest of the panel below the
		// bottom edge.
		int top = state == PanelState.EXPANDED ? height - panel.getMeasuredHeight() : height - panelHeight;
		panel.layout(0, top, r - l, top + panel.getMeasuredHeight());
	}
}
