/*
 * Shows news items in one of three row layouts, picked by how many image URLs an item's
 * comma-separated viewimgs string holds. getItemViewType decides the type. getView then either
 * inflates and tags the matching ViewHolder0, ViewHolder1 or ViewHolder2 for a new row, or casts
 * the tag of a recycled one. It fills in the title, time and source, and hands image URLs to
 * FinalBitmap, which loads them into the image views with a placeholder bitmap. The list widget
 * passes back only recycled views of the same type, which is what makes each cast match.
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
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 资讯Adapter
 */
public class NewsAdapter extends BaseAdapter {

	private LayoutInflater li;

	private ArrayList<NewsBean2> data;

	private Context context;

	/**
	 * Created once per adapter from the context and shared by every row for image loading.
	 */
	private FinalBitmap fb;

	/**
	 * Both are decoded once in the constructor, from the same drawable, and passed to every
	 * display call as the image shown while loading and on failure.
	 */
	private Bitmap loadingBitmap, laodfailBitmap;

	public NewsAdapter(Context context) {
		this.context = context;
		this.li = LayoutInflater.from(context);
		data = new ArrayList<NewsBean2>();
		fb = FinalBitmap.create(context);
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_newsloading);
		laodfailBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_newsloading);

	}

	/**
	 * A null argument is ignored and the old list kept; the caller must call notifyDataSetChanged
	 * itself for the rows to redraw.
	 */
	public void setData(ArrayList<NewsBean2> data) {
		if (null != data) {
			this.data = data;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder0 holder0 = null;

		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;

		// A new row is inflated and tagged according to its type and then filled; the else branch
		// does the same filling on a recycled row's existing holder.
		if (null == convertView) {

			switch (getItemViewType(position)) {
			case 0:
				// 无图
				convertView = li.inflate(R.layout.item_news_type0, null);
				holder0 = new ViewHolder0(convertView);
				convertView.setTag(holder0);
				holder0.tv_title.setText(data.get(position).getTitle());
				holder0.tv_time.setText(data.get(position).getYtime());
				String tempSource = data.get(position).getSource();
				// An empty or null source hides the source label entirely, so the row shows only
				// title and time.
				if(StringUtil.isNullOrEmpty(tempSource)){
					holder0.tv_type.setVisibility(View.GONE);
				}else{
					holder0.tv_type.setVisibility(View.VISIBLE);
					holder0.tv_type.setText(tempSource);
				}

				break;
			case 1:
				convertView = li.inflate(R.layout.item_news_type1, null);
				holder1 = new ViewHolder1(convertView);
				convertView.setTag(holder1);
				holder1.tv_title.setText(data.get(position).getTitle());
				holder1.tv_time.setText(data.get(position).getYtime());
				String tempSource1 = data.get(position).getSource();
				if(StringUtil.isNullOrEmpty(tempSource1)){
					holder1.tv_type.setVisibility(View.GONE);
				}else{
					holder1.tv_type.setVisibility(View.VISIBLE);
					holder1.tv_type.setText(tempSource1);
				}
				
				// Type 1 covers one or two URLs, but only the first is loaded: for "a.jpg,b.jpg"
				// the row shows just a.jpg.
				String[] imgUrl1 = data.get(position).getViewimgs().split(",");

				if (fb != null && imgUrl1.length >= 1) {
					fb.display(holder1.iv_icon, imgUrl1[0], loadingBitmap,
							laodfailBitmap);
				}

				break;
			case 2:
				convertView = li.inflate(R.layout.item_news_type2, null);
				holder2 = new ViewHolder2(convertView);
				convertView.setTag(holder2);

				holder2.tv_title.setText(data.get(position).getTitle());
				holder2.tv_time.setText(data.get(position).getYtime());
				String tempSource2 = data.get(position).getSource();
				if(StringUtil.isNullOrEmpty(tempSource2)){
					holder2.tv_type.setVisibility(View.GONE);
				}else{
					holder2.tv_type.setVisibility(View.VISIBLE);
					holder2.tv_type.setText(tempSource2);
				}
				
				String[] imgUrl = data.get(position).getViewimgs().split(",");

				// Type 2 is chosen only for three or more URLs, so both length checks pass here
				// and the first three URLs fill the three image views; any further URLs are not
				// shown.
				if (fb != null) {
					if (imgUrl.length > 1) {
						fb.display(holder2.iv_icon0, imgUrl[0], loadingBitmap,
								laodfailBitmap);
						fb.display(holder2.iv_icon1, imgUrl[1], loadingBitmap,
								laodfailBitmap);

					}

					if (imgUrl.length > 2) {
						fb.display(holder2.iv_icon2, imgUrl[2], loadingBitmap,
								laodfailBitmap);
					}
				}

				break;
			default:
				break;
			}
		} else {
			switch (getItemViewType(position)) {
			case 0:

				holder0 = (ViewHolder0) convertView.getTag();
				holder0.tv_title.setText(data.get(position).getTitle());
				holder0.tv_time.setText(data.get(position).getYtime());
				String tempS0 = data.get(position).getSource();
				// Visibility is set in both directions because the recycled row may have hidden
				// the label for an earlier item.
				if(StringUtil.isNullOrEmpty(tempS0)){
					holder0.tv_type.setVisibility(View.GONE);
				}else{
					holder0.tv_type.setVisibility(View.VISIBLE);
					holder0.tv_type.setText(tempS0);
				}
				break;
			case 1:

				holder1 = (ViewHolder1) convertView.getTag();
				holder1.tv_title.setText(data.get(position).getTitle());
				holder1.tv_time.setText(data.get(position).getYtime());
				String tempS1 = data.get(position).getSource();
				if(StringUtil.isNullOrEmpty(tempS1)){
					holder1.tv_type.setVisibility(View.GONE);
				}else{
					holder1.tv_type.setVisibility(View.VISIBLE);
					holder1.tv_type.setText(tempS1);
				}
				
				// The image view is given the first URL again on rebind, so FinalBitmap replaces
				// whatever image the recycled row showed before.
				String[] imgUrl1 = data.get(position).getViewimgs().split(",");

				if (fb != null && imgUrl1.length >= 1) {
					fb.display(holder1.iv_icon, imgUrl1[0], loadingBitmap,
							laodfailBitmap);
				}

				break;

			case 2:

				holder2 = (ViewHolder2) convertView.getTag();
				holder2.tv_title.setText(data.get(position).getTitle());
				holder2.tv_time.setText(data.get(position).getYtime());
				String tempS2 = data.get(position).getSource();
				if(StringUtil.isNullOrEmpty(tempS2)){
					holder2.tv_type.setVisibility(View.GONE);
				}else{
					holder2.tv_type.setVisibility(View.VISIBLE);
					holder2.tv_type.setText(tempS2);
				}
				
				String[] imgUrl = data.get(position).getViewimgs().split(",");

				if (fb != null) {
					if (imgUrl.length > 1) {
						fb.display(holder2.iv_icon0, imgUrl[0], loadingBitmap,
								laodfailBitmap);
						fb.display(holder2.iv_icon1, imgUrl[1], loadingBitmap,
								laodfailBitmap);
					}

					if (imgUrl.length > 2) {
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

	@Override
	public int getItemViewType(int position) {
		// Classifies by the comma split: null or empty gives 0, one or two parts give 1, and three
		// or more fall to the last branch and give 2. For example, "x,y,z" splits into 3 parts, so
		// it gets type 2.
		String imgUrls = data.get(position).getViewimgs();
		int type = -1;

		if (StringUtil.isNullOrEmpty(imgUrls)) {
			type = 0;
		} else {
			String[] imgUrl = imgUrls.split(",");

			if (imgUrl.length == 1 || imgUrl.length == 2) {
				type = 1;

			} else if (imgUrl.length > 1) {
				type = 2;
			}
		}

		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Tells the list widget how many recycle pools to keep; every value getItemViewType
		// returns must be below this count.
		return 4;
	}

	/**
	 * Holder for rows without images, holding only the three text views.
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

	class ViewHolder1 {

		ImageView iv_icon;

		TextView tv_title;
		TextView tv_time;
		TextView tv_type;

		public ViewHolder1(View v) {

			tv_title = (TextView) v.findViewById(R.id.tv_title);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			tv_type = (TextView) v.findViewById(R.id.tv_type);
			iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
		}
	}

	/**
	 * Holder for the three-image row; each image view is filled by its position in the URL list.
	 */
	class ViewHolder2 {

		ImageView iv_icon0, iv_icon1, iv_icon2;

		TextView tv_title;
		TextView tv_time;
		TextView tv_type;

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
