/*
 * Shows a list of saved favourites in which each row displays only the title of a MyFavoriteBean.
 * The layout's time, type and icon views are hidden when the row is first inflated. setData swaps
 * in the caller's list, and getView binds rows from it through a ViewHolder stored as the row's
 * tag.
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
import com.unicom.smartlife.bean.MyFavoriteBean;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 我的收藏列表适配器(为新闻咨询使用)
 */
public class FavoriteNewsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private ArrayList<MyFavoriteBean> data;

	private FinalBitmap finalBitmap;
	private Bitmap loadingBitmap;
	private Bitmap laodfailBitmap;

	public FavoriteNewsAdapter(Context ctx) {
		this.context = ctx;
		li = LayoutInflater.from(ctx);
		data = new ArrayList<MyFavoriteBean>();

		finalBitmap = FinalBitmap.create(ctx);
		// Both bitmaps are decoded from the same drawable, so the loading and failure images look
		// identical.
		loadingBitmap = BitmapFactory.decodeResource(ctx.getResources(),
		    R.drawable.icon_newsloading);
		laodfailBitmap = BitmapFactory.decodeResource(ctx.getResources(),
		    R.drawable.icon_newsloading);
	}

	public void setData(ArrayList<MyFavoriteBean> data) {
		// Null is ignored and the old list stays. The new list is held by reference and setData
		// does not notify, so the caller must call notifyDataSetChanged afterwards.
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
			convertView = li.inflate(R.layout.item_myfavoritelist_news, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else viewHolder = (ViewHolder) convertView.getTag();

		viewHolder.tv_title.setText(data.get(position).getTitle());

		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_time;
		TextView tv_type;
		ImageView iv_icon;

		public ViewHolder(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			tv_time = (TextView) v.findViewById(R.id.tv_time);
			// INVISIBLE keeps the space of the time and type views in the layout, whereas GONE on
			// the icon also removes its space.
			tv_time.setVisibility(View.INVISIBLE);
			tv_type = (TextView) v.findViewById(R.id.tv_type);
			tv_type.setVisibility(View.INVISIBLE);
			iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
			iv_icon.setVisibility(View.GONE);
		}
	}

}
