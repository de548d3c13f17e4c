/*
 * Drives the header through four states. setState sets the arrow, spinner, cancel icon, title and
 * the header's top padding together. Touch handling moves between PULL and RELEASE and starts the
 * refresh. The header is hidden by a negative top padding equal to its measured height and
 * revealed by reducing that padding. The footer has its own loadingMore flag, and loading more is
 * refused while a refresh is running.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.smartlife.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、点击加载更多的列表。
 * 列表在顶部时下拉超过头部高度后松开即开始刷新（OnRefreshListener），刷新中可点头部的取消（OnCancelListener）；
 * 点击底部开始加载更多（OnMoreListener）。调用方在数据返回后调用onRefreshComplete / onMoreloadComplete，
 * 没有更多数据时调用hideMoreload，下次刷新时底部重新出现。
 */
public class MoMoRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnMoreListener {
		void onMore();
	}

	public interface OnCancelListener {
		void onCancel();
	}

	private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

	private OnRefreshListener onRefreshListener;
	private OnMoreListener onMoreListener;
	private OnCancelListener onCancelListener;

	private View header, footer;
	private ImageView headerArrow, headerLoading, headerCancel, footerLoading;
	private TextView headerTitle, headerTime, footerTitle;
	private int headerHeight;
	private int state = DONE;
	/**
	 * True from a footer click until onMoreloadComplete, which blocks repeated onMore calls.
	 */
	private boolean loadingMore;
	/**
	 * The Y of the touch where a pull began at the top of the list, or -1 while no pull is being
	 * tracked.
	 */
	private float startY = -1;

	public MoMoRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public MoMoRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MoMoRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.include_pull_to_refreshing_header, this, false);
		headerArrow = (ImageView) header.findViewById(R.id.refreshing_header_iv_arrow);
		headerLoading = (ImageView) header.findViewById(R.id.refreshing_header_iv_loading);
		headerCancel = (ImageView) header.findViewById(R.id.refreshing_header_iv_cancel);
		headerTitle = (TextView) header.findViewById(R.id.refreshing_header_htv_title);
		headerTime = (TextView) header.findViewById(R.id.refreshing_header_htv_time);
		// The header is measured without limits before layout so its natural height is known. That
		// height is then used as the negative top padding that hides it.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		header.setPadding(0, -headerHeight, 0, 0);
		// The header is added as a non-selectable view and takes list position 0, so item
		// positions seen by ListView callbacks are shifted by one.
		addHeaderView(header, null, false);
		headerCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only notifies the listener; the header stays in REFRESHING until
				// onRefreshComplete is called.
				if (state == REFRESHING && onCancelListener != null) {
					onCancelListener.onCancel();
				}
			}
		});

		footer = inflater.inflate(R.layout.include_pull_to_refresh_footer, this, false);
		footerLoading = (ImageView) footer.findViewById(R.id.refreshing_footer_iv_loading);
		footerTitle = (TextView) footer.findViewById(R.id.refreshing_footer_htv_title);
		addFooterView(footer, null, false);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored during a load or a refresh, so onMore fires at most once until
				// onMoreloadComplete.
				if (!loadingMore && state != REFRESHING && onMoreListener != null) {
					loadingMore = true;
					footerLoading.setVisibility(VISIBLE);
					footerTitle.setText(R.string.loading);
					onMoreListener.onMore();
				}
			}
		});
		// Sets the footer to its idle text and the header to its hidden DONE state.
		onMoreloadComplete();
		setState(DONE);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnMoreListener(OnMoreListener listener) {
		onMoreListener = listener;
	}

	public void setOnCancelListener(OnCancelListener listener) {
		onCancelListener = listener;
	}

	/**
	 * 不经下拉直接开始刷新
	 */
	public void onManualRefresh() {
		// Scrolls to the top first so the revealed header is on screen.
		setSelection(0);
		startRefresh();
	}

	public void onRefreshComplete() {
		// Only a refresh that was actually running updates the "HH:mm" time label, for example
		// 14:05. In any other state the call just hides the header.
		if (state == REFRESHING) {
			headerTime.setText("最后更新：" + new SimpleDateFormat("HH:mm").format(new Date()));
		}
		setState(DONE);
	}

	public void onMoreloadComplete() {
		loadingMore = false;
		footerLoading.setVisibility(GONE);
		footerTitle.setText("点击加载更多");
	}

	public void hideMoreload() {
		onMoreloadComplete();
		footer.setVisibility(GONE);
		// The footer stays in the list, so its space is also collapsed with a negative top padding
		// of its current height. startRefresh undoes both the hiding and the padding.
		footer.setPadding(0, -footer.getHeight(), 0, 0);
	}

	private void startRefresh() {
		setState(REFRESHING);
		footer.setVisibility(VISIBLE);
		footer.setPadding(0, 0, 0, 0);
		if (onRefreshListener != null) {
			// The listener runs after the header has switched to REFRESHING, so calling
			// onRefreshComplete synchronously inside it still takes effect.
			onRefreshListener.onRefresh();
		}
	}

	private void setState(int newState) {
		state = newState;
		headerArrow.setVisibility(newState == PULL || newState == RELEASE ? VISIBLE : GONE);
		headerLoading.setVisibility(newState == REFRESHING ? VISIBLE : GONE);
		headerCancel.setVisibility(newState == REFRESHING ? VISIBLE : GONE);
		switch (newState) {
		case PULL:
			headerTitle.setText("下拉刷新");
			break;
		case RELEASE:
			headerTitle.setText("松开刷新");
			break;
		case REFRESHING:
			headerTitle.setText(R.string.loading);
			// REFRESHING pins the header fully open and DONE hides it. PULL and RELEASE leave the
			// padding alone, because onTouchEvent sets it right after.
			header.setPadding(0, 0, 0, 0);
			break;
		default:
			header.setPadding(0, -headerHeight, 0, 0);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull is tracked only when the first visible row is position 0, the header itself.
			startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// If the finger went down while the list was scrolled, tracking starts once a move
			// finds the list at its top.
			if (startY < 0 && getFirstVisiblePosition() == 0) {
				startY = ev.getY();
			}
			if (startY >= 0 && state != REFRESHING) {
				// Halving the drag distance adds resistance. With headerHeight 120, a 300px drag
				// gives 150 > 120, so the state is RELEASE with top padding 30. A 200px drag gives
				// 100, so the state is PULL with padding -20.
				int pulled = (int) ((ev.getY() - startY) / 2);
				// Moving above the start point leaves the state and padding as they were.
				if (pulled > 0) {
					setState(pulled > headerHeight ? RELEASE : PULL);
					header.setPadding(0, pulled - headerHeight, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting the finger past the threshold starts a refresh, and a short pull snaps the
			// header back. A refresh already running is left alone.
			if (state == RELEASE) {
				startRefresh();
			} else if (state == PULL) {
				setState(DONE);
			}
			startY = -1;
			break;
		default:
			break;
		}
		// Every event still reaches ListView, so normal scrolling continues alongside the pull
		// handling.
		return super.onTouchEvent(ev);
	}
}
