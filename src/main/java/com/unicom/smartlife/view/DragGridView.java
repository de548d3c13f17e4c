/*
 * A header grid in which, once drag mode is on, a long-pressed item can be dragged as a floating
 * bitmap copy in a separate window that follows the finger. setViewOnDrag(true) swaps in its own
 * long-click listener and keeps the previous one. The long press snapshots the item, adds the
 * image through WindowManager and reports start. onTouchEvent moves the image and reports changed
 * on entering a new eligible cell. Up, cancel or setViewOnDrag(false) remove the image and report
 * end. Positions reported to OnDragState exclude header cells (header count × columns).
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.unicom.smartlife.utils.AppLogger;

/**
 * 支持长按拖动是GridView
 *
 * 
 */
public class DragGridView extends HeaderGridView {
	private static final String LOG_TAG = "DragGridView";
	/**
	 * Tag values record whether dragImageView is currently added to the window, so removeView runs
	 * only on an added view.
	 */
	private static final int DRAG_IMG_SHOW = 1;
	private static final int DRAG_IMG_NOT_SHOW = 0;
	/**
	 * The floating copy is drawn 10% larger: a 200 px item becomes 220 px.
	 */
	private static final float AMP_FACTOR = 1.1F;
	/** The on drag state. */
	private OnDragState onDragState;
	/**
	 * Raw screen coordinates of the last touch-down, used to centre the image when the long press
	 * fires.
	 */
	private int downRawX, downRawY;
	/** 用于记录当前的拖拽项是否是自己的View */
	private boolean touchAItem = false;
	/** The is view on drag. */
	private boolean isViewOnDrag = false;
	/** 用于记录每次拖拽元素所在的位置 */
	private int preDraggedOverPositon = -1;
	private WindowManager.LayoutParams dragImageViewParams;
	/**
	 * DragImageView是拖动时跟随手指的那个View
	 */
	private ImageView dragImageView;
	private WindowManager windowManager;
	/**
	 * The listener in place before drag mode, restored when drag mode is turned off.
	 */
	private OnItemLongClickListener oldOnItemLongClickListener;

	/**
	 * Interface OnDragState.
	 */
	public interface OnDragState {

		/**
		 * 当drag的开始
		 * 
		 * @param i
		 */
		void start(int i);

		/**
		 * 当drag改变的时候
		 * 
		 * @param i
		 * @param j
		 */
		void changed(int i, int j);

		/**
		 * 当dragitem结束
		 */
		void end();
	}

	/**
	 * Instantiates a new drag grid view.
	 * 
	 * @param context
	 *            the context
	 */
	public DragGridView(Context context) {
		super(context);
		initView();
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * 初始化View
	 */
	public void initView() {
		dragImageView = new ImageView(getContext());
		dragImageView.setTag(DRAG_IMG_NOT_SHOW);
		dragImageViewParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
	}

	/**
	 * on drag change的监听器,主要用来对长摁事件做逻辑处理。
	 */
	private OnItemLongClickListener onDragClickListener = new OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			AppLogger.i("" + position);
			// The last adapter position cannot be dragged; returning false leaves the long press
			// unconsumed.
			if (position == getAdapter().getCount() - 1) {
				return false;
			} else {

				// Converts to an index without headers: with 1 header row and 4 columns, position
				// 6 becomes 2.
				preDraggedOverPositon = position - getHeaderViewCount()
						* getNumColumns();

				if (view == null) {
					touchAItem = false;
				} else {
					touchAItem = true;
				}

				// Dropping any old cache before enabling it makes getDrawingCache render the
				// item's current look.
				view.destroyDrawingCache();
				view.setDrawingCacheEnabled(true);

				// 将要拖动的View'拷贝到`bm`
				Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());

				dragImageViewParams.gravity = Gravity.TOP
						| Gravity.LEFT;
				dragImageViewParams.width = (int) (bm.getWidth() * AMP_FACTOR);
				dragImageViewParams.height = (int) (bm.getHeight() * AMP_FACTOR);
				// Centres the image on the touch-down point: width 220 at rawX 500 gives x 390.
				dragImageViewParams.x = downRawX - dragImageViewParams.width / 2;
				dragImageViewParams.y = downRawY - dragImageViewParams.height
						/ 2;
				// Because the floating window is neither focusable nor touchable, touches keep
				// reaching the grid, which drives the drag.
				dragImageViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				dragImageViewParams.format = PixelFormat.TRANSLUCENT;
				dragImageViewParams.windowAnimations = 0;

				// An image left from an earlier drag is removed first, since WindowManager rejects
				// adding a view that is already added.
				if ((Integer) dragImageView.getTag() == DRAG_IMG_SHOW) {
					windowManager.removeView(dragImageView);
					dragImageView.setTag(DRAG_IMG_NOT_SHOW);
				}
				dragImageView.setImageBitmap(bm);
				windowManager.addView(dragImageView, dragImageViewParams);
				dragImageView.setTag(DRAG_IMG_SHOW);
				if (onDragState != null) {
					onDragState.start(preDraggedOverPositon);
					AppLogger.i("......." + preDraggedOverPositon);
				}
			}
			return true;
		}
	};

	/**
	 * Sets the view on drag.
	 * 
	 * @param isViewOnDrag
	 *            the new view on drag
	 */
	public void setViewOnDrag(boolean isViewOnDrag) {
		if (isViewOnDrag) {
			oldOnItemLongClickListener = getOnItemLongClickListener();
			setOnItemLongClickListener(onDragClickListener);
		} else {
			// Turning drag mode off in the middle of a drag removes the image and still reports
			// end.
			if (touchAItem && (Integer) dragImageView.getTag() == DRAG_IMG_SHOW) {
				if ((Integer) dragImageView.getTag() == DRAG_IMG_SHOW) {
					windowManager.removeView(dragImageView);
					dragImageView.setTag(DRAG_IMG_NOT_SHOW);
				}

				if (onDragState != null) {
					onDragState.end();
				}
			}
			setOnItemLongClickListener(oldOnItemLongClickListener);
		}
		// onTouchEvent reads this flag to decide whether to track drags.
		this.isViewOnDrag = isViewOnDrag;
	}

	/**
	 * Sets the on drag state.
	 * 
	 * @param onDragState
	 *            the new on drag state
	 */
	public void setOnDragState(OnDragState onDragState) {
		this.onDragState = onDragState;
	}

	/**
	 * Checks if is view on drag.
	 * 
	 * @return true, if checks if is view on drag
	 */
	public boolean isViewOnDrag() {
		return isViewOnDrag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isViewOnDrag()) {
			// Touch-down arrives before the long press fires, so these coordinates are ready when
			// the image is placed.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downRawX = (int) ev.getRawX();
				downRawY = (int) ev.getRawY();
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE
					&& touchAItem) {
				if (dragImageView != null
						&& (Integer) dragImageView.getTag() == DRAG_IMG_SHOW) {
					dragImageViewParams.x = (int) (ev.getRawX()
							- dragImageView.getWidth() / 2);
					dragImageViewParams.y = (int) (ev.getRawY()
							- dragImageView.getHeight() / 2);
					windowManager.updateViewLayout(dragImageView,
							dragImageViewParams);

					// pointToPosition takes view-local coordinates, while the floating window uses
					// raw screen ones.
					int currDraggedPosition = pointToPosition(
							(int) ev.getX(), (int) ev.getY());
					// changed fires only on a valid cell that differs from the current one and is
					// neither position 0 nor the last; for example, moving from cell 2 into cell 3
					// reports changed(2, 3), and 3 becomes the new reference.
					if (currDraggedPosition != AdapterView.INVALID_POSITION
							&& (currDraggedPosition
									- getHeaderViewCount() * getNumColumns()) != preDraggedOverPositon
							&& currDraggedPosition != 0
							&& currDraggedPosition != (getCount() - 1)) {
						if (onDragState != null) {
							onDragState.changed(preDraggedOverPositon,
									(int) (currDraggedPosition - getHeaderViewCount()
											* getNumColumns()));
						}
						preDraggedOverPositon = (int) (currDraggedPosition - getHeaderViewCount()
								* getNumColumns());
					}
				}
			} else if ((ev.getAction() == MotionEvent.ACTION_UP
					|| ev.getAction() == MotionEvent.ACTION_CANCEL) && touchAItem) {
				// Up or cancel ends the drag, removing the image if it is shown.
				if ((Integer) dragImageView.getTag() == DRAG_IMG_SHOW) {
					windowManager.removeView(dragImageView);
					dragImageView.setTag(DRAG_IMG_NOT_SHOW);
				}
				if (onDragState != null) {
					onDragState.end();
				}
			}
		}
		// super always runs, so the grid keeps its normal touch handling in drag mode as well.
		return super.onTouchEvent(ev);
	}
}
