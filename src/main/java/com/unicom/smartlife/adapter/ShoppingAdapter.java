/*
 * Lists shopping items with title, description, current price, sales count, struck-through market
 * price and an image loaded by FinalBitmap. When setShowDistance(true) has been called, each row
 * also measures the distance from the user's stored location to the item's "lng lat" coordinates
 * with Baidu's DistanceUtil. That distance is shown in metres or kilometres, and the field is
 * hidden when no positive distance results. Rows are recycled through a ViewHolder tag, and
 * setData swaps the backing list.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.RowsBean;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class ShoppingAdapter extends BaseAdapter {

	private final double EARTH_RADIUS = 6378137;
	private ArrayList<RowsBean> data;
	private Context context;
	private LayoutInflater inflater;
	private FinalBitmap fb;
	private Bitmap loadingBitmap, laodfailBitmap;
	// 先不显示离用户的距离
	private boolean showDistance;

	public ShoppingAdapter(Context context) {
		this.context = context;
		data = new ArrayList<RowsBean>();
		inflater = LayoutInflater.from(context);
		fb = FinalBitmap.create(context);
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		laodfailBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		showDistance = false;

	}

	/**
	 * A null argument is ignored and the old list kept; the new list is stored by reference, and
	 * callers need notifyDataSetChanged to redraw.
	 */
	public void setData(ArrayList<RowsBean> data) {
		if (data != null) {
			this.data = data;
		}
	}

	public void setShowDistance(boolean showDistance) {
		this.showDistance = showDistance;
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.shoppingitem, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.tv_backgroundtext = (TextView) convertView.findViewById(R.id.tv_backgroundprice);
			holder.tv_sale = (TextView) convertView.findViewById(R.id.tv_sale);
			holder.tv_strokeprice = (TextView) convertView.findViewById(R.id.tv_unuseprice);
			// The strike-through is set once at inflation because the paint stays with the
			// TextView across reuse; setFlags replaces the paint's flags with just strike-through
			// and anti-aliasing.
			holder.tv_strokeprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_title.setText(data.get(position).getTitle());
		holder.tv_content.setText(data.get(position).getDescription());
		if (showDistance) {
			holder.tv_distance.setVisibility(View.VISIBLE);
			double distance = 0;
			String lnglat = data.get(position).getLnglat();
			if (!StringUtil.isNullOrEmpty(lnglat)) {
				// The user's own position comes from stored preference strings; a value of 0 for
				// either coordinate skips the calculation below.
				double mylat = Double.parseDouble(AppApplication.preferenceProvider.getMyLocationLat());
				double mylon = Double.parseDouble(AppApplication.preferenceProvider.getMyLocationLon());
				String latStr = "", lonStr = "";
				// Coordinates are split on a single space with longitude first, e.g. "116.40
				// 39.90" gives lon 116.40 and lat 39.90; with fewer than two parts both stay empty
				// and no distance is computed.
				String[] lnglats = lnglat.split(" ");
				if (lnglats.length > 1) {
					lonStr = lnglats[0];
					latStr = lnglats[1];
				}
				// All four values must be present and the user's coordinates nonzero; otherwise
				// distance stays 0 and the field is hidden below.
				if (!StringUtil.isNullOrEmpty(lonStr) && !StringUtil.isNullOrEmpty(latStr) && mylat != 0 && mylon != 0) {
					LatLng p1 = new LatLng(mylat, mylon);
					// LatLng takes latitude first, so the item's values are passed in the reverse
					// of their order in the stored string.
					LatLng p2 = new LatLng(Double.parseDouble(latStr), Double.parseDouble(lonStr));
					distance = DistanceUtil.getDistance(p1, p2);
				}
			}
			Logger.i("sdfadf", "------distance=" + distance);
			if (distance > 0) {
				// From 1000 m on, the value is shown in kilometres with one decimal, e.g. 1534.2
				// becomes 1.5km; below that it stays in metres, e.g. 532.76 becomes 532.8m.
				if (distance >= 1000) {
					holder.tv_distance.setText(new DecimalFormat("#.0").format(distance / 1000) + "km");
				} else {
					holder.tv_distance.setText(new DecimalFormat("#.0").format(distance) + "m");
				}
			} else {
				holder.tv_distance.setVisibility(View.GONE);
			}

		} else {
			holder.tv_distance.setVisibility(View.GONE);

		}
		holder.tv_price.setText("￥" + data.get(position).getCurrentprice());
		holder.tv_sale.setText(data.get(position).getSalenum());
		holder.tv_strokeprice.setText(data.get(position).getMarketprice());
		// The image field is used as the complete URL, with no prefix added.
		fb.display(holder.iv_img, data.get(position).getImage());

		return convertView;
	}

	// 根据GPS的经纬度计算出2点的距离（单位m）
	private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
		double radLat1 = (lat_a * Math.PI / 180.0);
		double radLat2 = (lat_b * Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = (lng_a - lng_b) * Math.PI / 180.0;
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		s = Math.round(s * 10000) / 10000;
		return s;
	}

	/**
	 * Child views of one shopping row, found once when the row is inflated and reused on every
	 * later bind.
	 */
	class ViewHolder {
		ImageView iv_img;
		TextView tv_title;
		TextView tv_content;
		TextView tv_distance;
		TextView tv_price;
		TextView tv_backgroundtext;
		TextView tv_sale;
		TextView tv_strokeprice;
	}

}
