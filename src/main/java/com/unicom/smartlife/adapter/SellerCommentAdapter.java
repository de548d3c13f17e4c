/*
 * Shows a shop's comments as list rows, one ShopCommentsBean per row. getView inflates
 * item_shopcomments only when no recycled row is offered and keeps the row's child views in a
 * ViewHolder tag. It then fills commenter name, a fixed source label, star rating with its number,
 * comment text and time, each with a fallback when the bean's value is missing. setData replaces
 * the list, which starts empty.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ShopCommentsBean;
import com.unicom.smartlife.bean.UserBean;

import java.util.ArrayList;

public class SellerCommentAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ShopCommentsBean> data;
	private LayoutInflater li;

	public SellerCommentAdapter(Context context) {
		this.context = context;
		this.li = LayoutInflater.from(context);
		data = new ArrayList<ShopCommentsBean>();
	}

	/**
	 * Null is ignored, so data is never null when getCount and getView read it.
	 */
	public void setData(ArrayList<ShopCommentsBean> data) {
		if (data != null) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_shopcomments, null);
			holder.tv_username = (TextView) convertView.findViewById(R.id.tv_commentitem_username);
			holder.tv_fromapp = (TextView) convertView.findViewById(R.id.tv_commentitem_fromapp);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_commentitem);
			holder.tv_ratingmore = (TextView) convertView.findViewById(R.id.tv_rating_more);
			holder.tv_comments = (TextView) convertView.findViewById(R.id.tv_comments);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_comment_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String username;
		String sscore;
		// The rating defaults to three stars when commentScore is null or not a number.
		float score = 3;
		String comments;
		String date;
		// The name falls back to the anonymous label when the bean has no member and again at
		// setText when the member's nickname is null.
		UserBean user = data.get(position).getMember();
		username = "匿名";
		if (user != null) {
			username = user.getNickName();
		}
		sscore = data.get(position).getCommentScore();
		if (sscore != null) {
			// commentScore is expected to be a numeric string such as "4.5"; any other text
			// keeps the three-star fallback.
			try {
				score = Float.parseFloat(sscore);
			} catch (NumberFormatException e) {
				score = 3;
			}
		}
		comments = data.get(position).getComments();
		date = data.get(position).getCommentTime();
		holder.tv_username.setText(username == null ? "匿名" : username);
		holder.tv_fromapp.setText("来自Android客户端");
		holder.ratingBar.setRating(score);
		// The number beside the stars is the float's string form, so "4" shows as 4.0 and "4.5" as
		// 4.5.
		holder.tv_ratingmore.setText(score + "");
		holder.tv_comments.setText(comments == null ? "" : comments);
		holder.tv_date.setText(date == null ? "未获取到时间" : date);
		return convertView;
	}

	/**
	 * Holds one row's child views, looked up once when the row is inflated.
	 */
	class ViewHolder {
		// 用户名
		TextView tv_username;
		// 来自哪儿
		TextView tv_fromapp;
		// ratingBar
		RatingBar ratingBar;
		// RatingBar旁边的数字
		TextView tv_ratingmore;
		// 评论
		TextView tv_comments;
		// 时间
		TextView tv_date;
	}
}
