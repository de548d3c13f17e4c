/*
 * Wraps the given adapter in HeaderAdapter whenever headers exist, which reserves whole rows at
 * the start of the position range and shifts every item past them. setAdapter keeps the unwrapped
 * adapter so that addHeaderView can wrap it again with the new header count. HeaderCell sizes each
 * header row. The wrapper forwards data changes from the inner adapter only while something
 * observes the wrapper itself.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with header views above the items. Each header takes one whole row, that is
 * getNumColumns() positions: the header at the row's first position, spanning the grid's width,
 * and empty cells of the same height after it. Item positions therefore start at
 * getHeaderViewCount() * getNumColumns().
 */
public class HeaderGridView extends GridView {

	private final ArrayList<View> headers = new ArrayList<View>();
	private ListAdapter innerAdapter;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Setting the adapter again rebuilds the wrapper so the new header is counted. Headers added
	 * before any adapter is set are picked up when setAdapter is called.
	 */
	public void addHeaderView(View view) {
		headers.add(view);
		if (innerAdapter != null) {
			setAdapter(innerAdapter);
		}
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		innerAdapter = adapter;
		// With no headers, or no adapter, the adapter is passed through unwrapped and no positions
		// shift.
		super.setAdapter(headers.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
	}

	/** A header's row cell: the first spans the grid's width, the others keep the row's height. */
	private class HeaderCell extends FrameLayout {
		private final View header;
		private final boolean first;

		/**
		 * Only the first cell of a header row hosts the header. The header is detached from any
		 * former parent first, because a view can have only one parent.
		 */
		HeaderCell(Context context, View header, boolean first) {
			super(context);
			this.header = header;
			this.first = first;
			if (first) {
				if (header.getParent() instanceof ViewGroup) {
					((ViewGroup) header.getParent()).removeView(header);
				}
				addView(header);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// This is the width inside the grid's padding, so the first cell can stretch across
			// all columns. Before the grid is measured it is zero or less, and the cell then
			// measures like an ordinary cell.
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			if (first && width > 0) {
				super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				// Filler cells copy the header's last measured height so the whole row keeps one
				// height.
				if (!first) {
					setMeasuredDimension(getMeasuredWidth(), header.getMeasuredHeight());
				}
			}
		}
	}

	private class HeaderAdapter extends BaseAdapter {
		private final ListAdapter adapter;
		// One cell per header position, kept, so that a measuring pass does not take the header out
		// of the cell on screen.
		private final android.util.SparseArray<HeaderCell> cells = new android.util.SparseArray<HeaderCell>();

		/**
		 * Relays the inner adapter's change and invalidation events to the wrapper's own
		 * observers, so the grid refreshes when the wrapped data changes.
		 */
		private final DataSetObserver innerObserver = new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			};
		/**
		 * Counts observers on the wrapper. The inner observer is attached when the count goes from
		 * 0 to 1 and detached when it returns to 0, so it is registered at most once.
		 */
		private int observers;

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			super.registerDataSetObserver(observer);
			if (observers++ == 0) {
				adapter.registerDataSetObserver(innerObserver);
			}
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			super.unregisterDataSetObserver(observer);
			if (--observers == 0) {
				adapter.unregisterDataSetObserver(innerObserver);
			}
		}

		private int headerPositions() {
			// Example: 2 headers in a 3-column grid reserve positions 0 to 5. Column counts below
			// 1 are raised to 1.
			return headers.size() * Math.max(getNumColumns(), 1);
		}

		@Override
		public int getCount() {
			return headerPositions() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			// Header positions have no data behind them, so they return null here and -1 as their
			// id.
			return position < headerPositions() ? null : adapter.getItem(position - headerPositions());
		}

		@Override
		public long getItemId(int position) {
			return position < headerPositions() ? -1 : adapter.getItemId(position - headerPositions());
		}

		@Override
		public boolean isEnabled(int position) {
			// Header positions are disabled so they cannot be clicked or selected, which is why
			// areAllItemsEnabled is false.
			return position >= headerPositions() && adapter.isEnabled(position - headerPositions());
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public int getViewTypeCount() {
			// One type is added to the inner adapter's count. Header positions report
			// IGNORE_ITEM_VIEW_TYPE, so their cells are never recycled into other positions.
			return adapter.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			return position < headerPositions() ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headerPositions());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < headerPositions()) {
				// Cells are cached by position so the header stays in the same cell. Example: in 3
				// columns, position 4 belongs to header 4 / 3 = 1 and is a filler, because 4 % 3 =
				// 1.
				HeaderCell cell = cells.get(position);
				if (cell == null) {
					int columns = Math.max(getNumColumns(), 1);
					cell = new HeaderCell(getContext(), headers.get(position / columns), position % columns == 0);
					cells.put(position, cell);
				}
				return cell;
			}
			// The reserved header positions are subtracted before the call reaches the inner
			// adapter.
			return adapter.getView(position - headerPositions(), convertView, parent);
		}
	}
}
