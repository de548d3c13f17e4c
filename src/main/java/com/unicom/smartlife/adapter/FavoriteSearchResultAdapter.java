/*
 * Lists favourite search results with the shop row layout but binds only each MyFavoriteBean's
 * title. The ViewHolder looks up every view once per inflated row and hides the description, icon,
 * query count, both badge images and the rating bar. Data comes from setData and is read by
 * position in getView.
 */
package com.unicom.smartlife.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.MyFavoriteBean;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 我的收藏_搜索 结果 适配器
 */
public class FavoriteSearchResultAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private ArrayList<MyFavoriteBean> data;

	private FinalBitmap fb;
	private Bitmap loadingBitmap;
	private AlertDialog dialog;

	public FavoriteSearchResultAdapter(Context ctx) {
		this.context = ctx;
		li = LayoutInflater.from(ctx);
		data = new ArrayList<MyFavoriteBean>();

		fb = FinalBitmap.create(ctx);
		loadingBitmap = BitmapFactory.decodeResource(ctx.getResources(),
		    R.drawable.icon_newsloading);
	}

	public void setData(ArrayList<MyFavoriteBean> data) {
		// A null list is ignored; otherwise the reference replaces the current list without a
		// redraw, so notifyDataSetChanged has to follow.
		if (data != null) this.data = data;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			// With a null parent, the layout parameters on the item layout's root are not applied.
			convertView = li.inflate(R.layout.item_myfavoritelist_shop, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else viewHolder = (ViewHolder) convertView.getTag();

		// position must be within data; an index past the end throws from ArrayList.get.
		viewHolder.tv_title.setText(data.get(position).getTitle());

		return convertView;
	}

	class ViewHolder {
		TextView tv_title, tv_context, tv_querynum;
		ImageView iv_icon, iv_vip, iv_hui;
		RatingBar ratingbar_sorce;

		/**
		 * The views are hidden only here, at inflation. Because getView never shows them again, a
		 * reused row keeps them hidden.
		 */
		public ViewHolder(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			tv_context = (TextView) v.findViewById(R.id.tv_context);
			tv_context.setVisibility(View.INVISIBLE);
			iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
			iv_icon.setVisibility(View.GONE);
			tv_querynum = (TextView) v.findViewById(R.id.tv_querynum);
			tv_querynum.setVisibility(View.INVISIBLE);
			iv_vip = (ImageView) v.findViewById(R.id.iv_vip);
			iv_vip.setVisibility(View.INVISIBLE);
			iv_hui = (ImageView) v.findViewById(R.id.iv_hui);
			iv_hui.setVisibility(View.INVISIBLE);
			ratingbar_sorce = (RatingBar) v.findViewById(R.id.ratingbar_sorce);
			ratingbar_sorce.setVisibility(View.INVISIBLE);
		}
	}

}
