/*
 * Feeds news-style rows of XinCheBean items to a list and picks one of three layouts per item from
 * how many comma-separated image URLs getViewimgs returns. getItemViewType maps the URL count to
 * type 0, 1 or 2. getView uses that type to inflate the matching item_news_type layout with its
 * ViewHolder and, on recycled rows, to cast the tag back to that holder. Title, time and source
 * are bound for every type, and FinalBitmap loads either the first image or the first three into
 * the image views.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.XinCheBean;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class XinCheAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	/**
	 * Image loader created once in the constructor and shared by all rows.
	 */
	private FinalBitmap fb;
	private ArrayList<XinCheBean> data;
	/**
	 * Both placeholder bitmaps are decoded once here and passed to every display call, so rows do
	 * not decode resources each time they bind.
	 */
	private Bitmap loadingBitmap;
	private Bitmap laodfailBitmap;

	public XinCheAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<XinCheBean>();

		fb = FinalBitmap.create(context);
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_newsloading);
		laodfailBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_newsloading);
	}

	/**
	 * Keeps the caller's list by reference and ignores null. The adapter does not notify the view
	 * itself.
	 */
	public void setData(ArrayList<XinCheBean> arrayList) {
		if (arrayList != null) {
			this.data = arrayList;
		}
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * New and recycled rows run the same binding for each type; only the source of the holder
	 * differs, inflated here or read from the tag. The list widget hands back only views of the
	 * type getItemViewType reports for that position, so each tag cast below matches its layout.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			switch (getItemViewType(position)) {
			case 0:
				convertView = li.inflate(R.layout.item_news_type0, null);
				ViewHolder0 holder0 = new ViewHolder0(convertView);
				convertView.setTag(holder0);
				holder0.tv_title.setText(data.get(position).getTitle());
				holder0.tv_time.setText(data.get(position).getYtime());
				String tempSource = data.get(position).getSource();
				// Source text is optional: the view is hidden when the text is null or empty, and
				// otherwise shown with the text.
				if (StringUtil.isNullOrEmpty(tempSource)) {
					holder0.tv_type.setVisibility(View.GONE);
				} else {
					holder0.tv_type.setVisibility(View.VISIBLE);
					holder0.tv_type.setText(tempSource);
				}
				break;
			case 1:
				convertView = li.inflate(R.layout.item_news_type1, null);
				ViewHolder1 holder1 = new ViewHolder1(convertView);
				convertView.setTag(holder1);
				holder1.tv_title.setText(data.get(position).getTitle());
				holder1.tv_time.setText(data.get(position).getYtime());
				String tempSource1 = data.get(position).getSource();
				if (StringUtil.isNullOrEmpty(tempSource1)) {
					holder1.tv_type.setVisibility(View.GONE);
				} else {
					holder1.tv_type.setVisibility(View.VISIBLE);
					holder1.tv_type.setText(tempSource1);
				}
				// Type 1 covers one or two URLs, but only the first is shown: for "a.jpg,b.jpg"
				// only a.jpg is loaded.
				String[] imgUrl1 = data.get(position).getViewimgs().split(",");
				if (fb != null && imgUrl1.length >= 1) {
					fb.display(holder1.iv_icon, imgUrl1[0], loadingBitmap,
							laodfailBitmap);
				}
				break;
			case 2:
				convertView = li.inflate(R.layout.item_news_type2, null);
				ViewHolder2 holder2 = new ViewHolder2(convertView);
				convertView.setTag(holder2);
				holder2.tv_title.setText(data.get(position).getTitle());
				holder2.tv_time.setText(data.get(position).getYtime());
				String tempSource2 = data.get(position).getSource();
				if (StringUtil.isNullOrEmpty(tempSource2)) {
					holder2.tv_type.setVisibility(View.GONE);
				} else {
					holder2.tv_type.setVisibility(View.VISIBLE);
					holder2.tv_type.setText(tempSource2);
				}
				// Type 2 covers more than two URLs. The first two go to iv_icon0 and iv_icon1. The
				// third slot is hidden, then shown again with imgUrl[2] when a third URL exists,
				// so "a,b,c,d" loads a, b and c and ignores d.
				String[] imgUrl = data.get(position).getViewimgs().split(",");
				if (fb != null) {
					if (imgUrl.length >= 2) {
						fb.display(holder2.iv_icon0, imgUrl[0], loadingBitmap,
								laodfailBitmap);
						fb.display(holder2.iv_icon1, imgUrl[1], loadingBitmap,
								laodfailBitmap);
						holder2.iv_icon2.setVisibility(View.INVISIBLE);
					}
					if (imgUrl.length > 2) {
						holder2.iv_icon2.setVisibility(View.VISIBLE);
						fb.display(holder2.iv_icon2, imgUrl[2], loadingBitmap,
								laodfailBitmap);
					}
				}
				break;
			default:
				break;
			}
		} else {

			// Recycled row: every field is reassigned because the view still holds the previous
			// item's text, visibility and images.
			switch (getItemViewType(position)) {
			case 0:
				ViewHolder0 holder0 = (ViewHolder0) convertView.getTag();
				holder0.tv_title.setText(data.get(position).getTitle());
				holder0.tv_time.setText(data.get(position).getYtime());
				String tempSource = data.get(position).getSource();
				// Visibility is set in both branches because a recycled row may still carry GONE
				// or VISIBLE from its last item.
				if (StringUtil.isNullOrEmpty(tempSource)) {
					holder0.tv_type.setVisibility(View.GONE);
				} else {
					holder0.tv_type.setVisibility(View.VISIBLE);
					holder0.tv_type.setText(tempSource);
				}
				break;
			case 1:
				ViewHolder1 holder1 = (ViewHolder1) convertView.getTag();
				holder1.tv_title.setText(data.get(position).getTitle());
				holder1.tv_time.setText(data.get(position).getYtime());
				String tempSource1 = data.get(position).getSource();
				if (StringUtil.isNullOrEmpty(tempSource1)) {
					holder1.tv_type.setVisibility(View.GONE);
				} else {
					holder1.tv_type.setVisibility(View.VISIBLE);
					holder1.tv_type.setText(tempSource1);
				}
				String[] imgUrl1 = data.get(position).getViewimgs().split(",");
				if (fb != null && imgUrl1.length >= 1) {
					fb.display(holder1.iv_icon, imgUrl1[0], loadingBitmap,
							laodfailBitmap);
				}
				break;
			case 2:
				ViewHolder2 holder2 = (ViewHolder2) convertView.getTag();
				holder2.tv_title.setText(data.get(position).getTitle());
				holder2.tv_time.setText(data.get(position).getYtime());
				String tempSource2 = data.get(position).getSource();
				if (StringUtil.isNullOrEmpty(tempSource2)) {
					holder2.tv_type.setVisibility(View.GONE);
				} else {
					holder2.tv_type.setVisibility(View.VISIBLE);
					holder2.tv_type.setText(tempSource2);
				}
				String[] imgUrl = data.get(position).getViewimgs().split(",");
				if (fb != null) {
					if (imgUrl.length >= 2) {
						fb.display(holder2.iv_icon0, imgUrl[0], loadingBitmap,
								laodfailBitmap);
						fb.display(holder2.iv_icon1, imgUrl[1], loadingBitmap,
								laodfailBitmap);
						holder2.iv_icon2.setVisibility(View.INVISIBLE);
					}
					if (imgUrl.length > 2) {
						holder2.iv_icon2.setVisibility(View.VISIBLE);
						fb.display(holder2.iv_icon2, imgUrl[2], loadingBitmap,
								laodfailBitmap);
					}
				}
				break;
			default:
				break;
			}
		}

		return convertView;
	}

	/**
	 * Picks the layout from the raw URL string. For example, null or "" gives 0, "a" or "a,b"
	 * gives 1, and "a,b,c" gives 2.
	 */
	@Override
	public int getItemViewType(int position) {
		String imgUrls = data.get(position).getViewimgs();
		if (StringUtil.isNullOrEmpty(imgUrls)) {
			return 0;
		} else {
			String[] imgUrl = imgUrls.split(",");
			// String.split drops trailing empty entries, so "a," counts as one URL and ",," as
			// zero.
			if (imgUrl.length == 1 || imgUrl.length == 2) {
				return 1;
			} else if (imgUrl.length > 2) {
				return 2;
			} else {
				// Reached when the split yields no entries, as for ",,", so such rows use the
				// text-only layout.
				return 0;
			}
		}
	}

	/**
	 * The list widget sizes its recycle pools from this count, and every value getItemViewType
	 * returns must be below it.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Holder for the text-only layout; its constructor looks up the three text views once per
	 * inflated row.
	 */
	class ViewHolder0 {
		TextView tv_title;
		TextView tv_time;
		TextView tv_type;

		public ViewHolder0(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			tv_type = (TextView) v.findViewById(R.id.tv_type);
		}
	}

	/**
	 * Holder for the single-image layout, adding one ImageView to the three text views.
	 */
	class ViewHolder1 {
		TextView tv_title;
		TextView tv_time;
		TextView tv_type;
		ImageView iv_icon;

		public ViewHolder1(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			tv_type = (TextView) v.findViewById(R.id.tv_type);
			iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
		}
	}

	/**
	 * Holder for the three-image layout; iv_icon2 is the slot whose visibility depends on the URL
	 * count.
	 */
	class ViewHolder2 {
		TextView tv_title;
		TextView tv_time;
		TextView tv_type;
		ImageView iv_icon0;
		ImageView iv_icon1;
		ImageView iv_icon2;

		public ViewHolder2(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			tv_type = (TextView) v.findViewById(R.id.tv_type);
			iv_icon0 = (ImageView) v.findViewById(R.id.iv_icon0);
			iv_icon1 = (ImageView) v.findViewById(R.id.iv_icon1);
			iv_icon2 = (ImageView) v.findViewById(R.id.iv_icon2);
		}
	}

}
