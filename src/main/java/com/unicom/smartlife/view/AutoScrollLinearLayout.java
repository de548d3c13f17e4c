/*
 * Shows news titles three per page in an inflated layout and cycles the pages by scrolling that
 * layout vertically. The view posts itself as a Runnable. run alternates between a 3-second pause,
 * when click listeners are attached, and a scroll phase that moves the inner layout by height
 * every 10 ms until it has moved height*STEP, then turns the page and rewrites the titles. setData
 * resets paging and restarts the loop. A click opens DetailActivity with a URL built from the
 * item's date and id.
 */
package com.unicom.smartlife.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.Logger;

import java.util.ArrayList;

/**
 * 自动滚动的LinearLayout
 *
 */
public class AutoScrollLinearLayout extends LinearLayout implements Runnable {

	private Context mContext;
	private LinearLayout ll_scroll;
	private TextView tv_news0, tv_news1, tv_news2;
	/**
	 * Pixels moved per scroll tick. setData stores the full height divided by STEP, so one page
	 * scroll takes STEP ticks; for example, 600 gives 12 px per tick.
	 */
	private float height;
	/**
	 * Current vertical offset of ll_scroll, kept below height*STEP by the modulo steps in run.
	 */
	private float scrollTo;
	private int mPage;
	private int mMaxPage;
	private ArrayList<NewsBean2> data;
	/**
	 * When true, the next run does one scroll tick; when false, it shows the page and waits.
	 */
	boolean isScrolling;

	private final int STEP = 50;

	private final long SCROLLING_DELAY_MILLIS = 10;
	private final long SCROLL_DELAY_MILLIS = 3000;

	private TextView tv_add0;

	public AutoScrollLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AutoScrollLinearLayout(Context context) {
		this(context, null);
	}

	public AutoScrollLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context) {
		this.mContext = context;

		ll_scroll = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.linearlayout_auto_scroll, null);
		tv_news0 = (TextView) ll_scroll.findViewById(R.id.tv_news0);
		tv_news1 = (TextView) ll_scroll.findViewById(R.id.tv_news1);
		tv_news2 = (TextView) ll_scroll.findViewById(R.id.tv_news2);

		data = new ArrayList<NewsBean2>();

		isScrolling = false;
		addView(ll_scroll);
	}

	public void setData(ArrayList<NewsBean2> data, int height) {
		if (height != 0) {
			// This is integer division before the float store: 100 gives 2, and anything under 50
			// gives 0, which run then replaces with 12.
			this.height = height / STEP;
		}

		if (data != null) {
			initData(data);

			// Removing first means repeated setData calls do not stack several runnables that
			// would scroll at multiples of the normal speed.
			removeCallbacks(this);
			postDelayed(this, SCROLLING_DELAY_MILLIS);
		}
	}

	@Override
	public void run() {
		// With no data mMaxPage is 0, so run neither acts nor reposts, and the loop stays idle
		// until new data arrives.
		if (ll_scroll != null && mMaxPage != 0) {

			if (this.height == 0) {
				this.height = 12;
			}

			if (isScrolling) {
				// 滚动
				clearListener();

				scrollTo += this.height;
				// height always holds a whole number, so the float sums are exact: with height 12,
				// the 50th tick reaches 600 and the page turns.
				if (scrollTo == this.height * STEP) {
					mPage++;
					mPage %= mMaxPage;
					isScrolling = false;
					// The offset returns to 0 as the titles are replaced, so the new page appears
					// unscrolled.
					scrollTo %= this.height * STEP;
					showData();
				} else {
					scrollTo %= this.height * STEP;
				}
				ll_scroll.scrollTo(0, (int) scrollTo);
				postDelayed(this, SCROLLING_DELAY_MILLIS);
			} else {
				// 显示
				setListener();

				isScrolling = true;
				postDelayed(this, SCROLL_DELAY_MILLIS);
			}
		}
	}

	private void showData() {
		if (data != null) {
			// Page p uses items 3p, 3p+1 and 3p+2; for example, page 1 shows items 3, 4 and 5, and
			// slots past the list end are blanked.
			if (mPage * 3 < data.size()) {
				tv_news0.setText(data.get(mPage * 3).getTitle());
			} else {
				tv_news0.setText("");
			}
			if (mPage * 3 + 1 < data.size()) {
				tv_news1.setText(data.get(mPage * 3 + 1).getTitle());
			} else {
				tv_news1.setText("");
			}
			if (mPage * 3 + 2 < data.size()) {
				tv_news2.setText(data.get(mPage * 3 + 2).getTitle());
			} else {
				tv_news2.setText("");
			}
		}
	}

	void clearListener() {
		tv_news0.setOnClickListener(null);
		tv_news1.setOnClickListener(null);
		tv_news2.setOnClickListener(null);
	}

	void setListener() {
		// Only non-blank slots become clickable, so the empty slots on a short last page do
		// nothing.
		if (!tv_news0.getText().toString().equals(""))
			tv_news0.setOnClickListener(myOnClickListener);
		if (!tv_news1.getText().toString().equals(""))
			tv_news1.setOnClickListener(myOnClickListener);
		if (!tv_news2.getText().toString().equals(""))
			tv_news2.setOnClickListener(myOnClickListener);
	}

	private void initData(ArrayList<NewsBean2> data) {
		mPage = 0;
		// Rounds up, so 7 items give 3 pages.
		mMaxPage = (int) Math.ceil(data.size() / 3.0);
		this.data = data;
		showData();
		clearListener();
		setListener();
	}

	View.OnClickListener myOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 若用户在循环中点击到的热点数据。将其进行跳转

			Intent intent = new Intent(mContext, DetailActivity.class);
			int position = 0;
			switch (v.getId()) {
			case R.id.tv_news0:
				position = mPage * 3;
				break;
			case R.id.tv_news1:
				position = mPage * 3 + 1;
				break;
			case R.id.tv_news2:
				position = mPage * 3 + 2;
				break;
			default:
				break;
			}
			// Takes the part of getYtime before the first space and turns its dashes into slashes
			// to form the path segment placed before the item id.
			String url = data.get(position).getYtime().split(" ")[0].replace("-", "/");
			Logger.i("AutoScrollLinearLayout", "-----x城市头条------http://203.0.113.34:80/mobile/news/"+url+data.get(position).getId()+".html");
			intent.putExtra("path", "http://203.0.113.34:80/mobile/news/"+url+"/"+data.get(position).getId()+".html");
			mContext.startActivity(intent);
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(this);
	}

	public void startScroll() {
		// Resumes the loop; run continues in whichever phase isScrolling currently holds.
		postDelayed(this, SCROLLING_DELAY_MILLIS);
	}

	public void stopScroll() {
		removeCallbacks(this);
	}
}
