/*
 * Binds a list of shop search results to list rows and handles two row actions, dialing and
 * favoriting. getItemViewType picks a layout from whether a result's image field is empty. getView
 * then inflates or reuses the matching row and fills name, address, query count, verification
 * badge and rating; on the image layout it also loads a thumbnail through FinalBitmap. The dial
 * button asks AppApplication.dataProvider for the shop's phone number and opens the dialer with
 * it. The favorite button opens LoginActivity when no member id is stored, and otherwise posts a
 * favorite request and toasts the outcome.
 */
package com.unicom.smartlife.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.bean.ToShopInfoTelBean;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;

public class SearchResultAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list so getCount returns 0 before setData; setData stores the caller's
	 * list by reference.
	 */
	private ArrayList<SearchResultBean> data;
	private LayoutInflater li;
	private Context context;
	/**
	 * FinalBitmap loads the thumbnails of rows of type 1, showing loadingBitmap both while loading
	 * and when loading fails.
	 */
	private FinalBitmap fb;
	private Bitmap loadingBitmap;
	private AlertDialog dialog;

	public SearchResultAdapter(Context context) {
		this.context = context;
		this.li = LayoutInflater.from(context);
		data = new ArrayList<SearchResultBean>();
		fb = FinalBitmap.create(context);
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_newsloading);
	}

	/**
	 * A null argument is ignored and the previous list stays; nothing here notifies the list view,
	 * so callers need notifyDataSetChanged after this.
	 */
	public void setData(ArrayList<SearchResultBean> data) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder0 holder0 = null;
		ViewHolder1 holder1 = null;
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case 0:
				convertView = li.inflate(R.layout.item_searchresult_withoutpic, null);
				holder0 = new ViewHolder0(convertView);
				convertView.setTag(holder0);
				holder0.tv_title.setText(data.get(position).getShopName());
				holder0.tv_context.setText("地址：" + data.get(position).getShopAddress());
				holder0.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
				// The hui marker is hidden on every row.
				holder0.iv_hui.setVisibility(View.GONE);
				// Only an authentication value of exactly "1" shows the VIP badge; null or any
				// other value hides it.
				if ("1".equals(data.get(position).getAuthentication())) {
					holder0.iv_vip.setVisibility(View.VISIBLE);
				} else {
					holder0.iv_vip.setVisibility(View.GONE);
				}
				// A score of 0 is drawn as three stars, so scores 0 and 3 look the same while 4
				// shows four stars.
				if (data.get(position).getScore() == 0) {
					holder0.ratingbar_sorce.setRating(3);
				} else {
					holder0.ratingbar_sorce.setRating(data.get(position).getScore());
				}
				// The listener captures the final position and reads the item only when tapped,
				// from whatever list data holds at that moment.
				holder0.iv_dial.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						toShopInfoTel(data.get(position).getId());
					}
				});
				holder0.iv_collection.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						onClickSaveFavorite(position, arg0);
					}
				});
				break;
			case 1:
				convertView = li.inflate(R.layout.item_searchresult, null);
				holder1 = new ViewHolder1(convertView);
				convertView.setTag(holder1);
				holder1.tv_title.setText(data.get(position).getShopName());
				holder1.tv_context.setText("地址：" + data.get(position).getShopAddress());
				holder1.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
				holder1.iv_hui.setVisibility(View.GONE);
				if ("1".equals(data.get(position).getAuthentication())) {
					holder1.iv_vip.setVisibility(View.VISIBLE);
				} else {
					holder1.iv_vip.setVisibility(View.GONE);
				}
				if (data.get(position).getScore() == 0) {
					holder1.ratingbar_sorce.setRating(3);
				} else {
					holder1.ratingbar_sorce.setRating(data.get(position).getScore());
				}
				holder1.iv_dial.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						toShopInfoTel(data.get(position).getId());
					}
				});
				holder1.iv_collection.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						onClickSaveFavorite(position, arg0);
					}
				});
				// The row type was decided by getImage, but the URL here is a fixed server prefix
				// plus getSimg.
				fb.display(holder1.iv_icon, "http://203.0.113.1:80/" + data.get(position).getSimg(), loadingBitmap, loadingBitmap);
				break;
			}
		} else {
			// Reuse assumes the tag holds the holder class for the current type, which holds
			// because the list view recycles rows per view type.
			switch (getItemViewType(position)) {
			case 0:
				holder0 = (ViewHolder0) convertView.getTag();
				holder0.tv_title.setText(data.get(position).getShopName());
				holder0.tv_context.setText("地址：" + data.get(position).getShopAddress());
				holder0.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
				holder0.iv_hui.setVisibility(View.GONE);
				if ("1".equals(data.get(position).getAuthentication())) {
					holder0.iv_vip.setVisibility(View.VISIBLE);
				} else {
					holder0.iv_vip.setVisibility(View.GONE);
				}
				if (data.get(position).getScore() == 0) {
					holder0.ratingbar_sorce.setRating(3);
				} else {
					holder0.ratingbar_sorce.setRating(data.get(position).getScore());
				}
				holder0.iv_dial.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						toShopInfoTel(data.get(position).getId());
					}
				});
				holder0.iv_collection.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						onClickSaveFavorite(position, arg0);
					}
				});
				break;
			case 1:
				holder1 = (ViewHolder1) convertView.getTag();
				holder1.tv_title.setText(data.get(position).getShopName());
				holder1.tv_context.setText("地址：" + data.get(position).getShopAddress());
				holder1.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
				holder1.iv_hui.setVisibility(View.GONE);
				if ("1".equals(data.get(position).getAuthentication())) {
					holder1.iv_vip.setVisibility(View.VISIBLE);
				} else {
					holder1.iv_vip.setVisibility(View.GONE);
				}
				if (data.get(position).getScore() == 0) {
					holder1.ratingbar_sorce.setRating(3);
				} else {
					holder1.ratingbar_sorce.setRating(data.get(position).getScore());
				}
				holder1.iv_dial.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						toShopInfoTel(data.get(position).getId());
					}
				});
				holder1.iv_collection.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						onClickSaveFavorite(position, arg0);
					}
				});
				fb.display(holder1.iv_icon, "http://203.0.113.1:80/" + data.get(position).getSimg(), loadingBitmap, loadingBitmap);
				break;
			}
		}
		return convertView;
	}

	/** 收藏 */
	private void onClickSaveFavorite(int position, View arg0) {
		// Favoriting needs a logged-in member. An empty or null stored id only opens LoginActivity
		// and sends nothing, so the tap itself is dropped. Otherwise the item's id is favorited
		// with collect type "0".
		String memberId = AppApplication.preferenceProvider.getId();
		if (StringUtil.isNullOrEmpty(memberId)) {
			Logger.i("SearchResultAdapter", "用户未登陆");
			Intent i = new Intent(context, LoginActivity.class);
			context.startActivity(i);
		} else {
			String collectType = "0";
			String shopNewsId = data.get(position).getId();
			saveFavorite(memberId, collectType, shopNewsId);
		}
	}

	/** 拨打电话 */
	private void toShopInfoTel(String id) {
		// An empty shop id only logs. Otherwise the phone lookup runs asynchronously, and the
		// dialer opens later from onSuccess.
		if (StringUtil.isNullOrEmpty(id)) {
			Logger.i("SearchResultAdapter", "获取电话信息时商铺ID为空");
		} else {
			AppApplication.dataProvider.toShopInfoTel(id, new AjaxCallBack<Object>() {

				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(Object t) {
					try {
						Logger.i("SearchResultAdapter", t.toString());
						ResultBaseBean result = GsonUtil.getResult(t.toString());
						// The dialer opens only when the reply parses, its code is "00000", the
						// data field deserializes to a ToShopInfoTelBean and tel is non-null; any
						// other reply does nothing visible.
						if (result != null && "00000".equals(result.getCode())) {
							ToShopInfoTelBean bean = (ToShopInfoTelBean) GsonUtil.getObject(GsonUtil.getJson(result.getData()).toString(),
									ToShopInfoTelBean.class);
							if (bean.getTel() != null) {
								String tel = bean.getTel();
								Logger.i("SearchResultAdapter", tel);
								// ACTION_DIAL only fills the number into the dialer; for example
								// tel 12345 gives the URI tel:12345, and the user still places the
								// call.
								Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
								context.startActivity(intentPhone);
							}
						}
					} catch (Exception e) {
						// Any exception from parsing or starting the activity is only printed, so
						// the user sees no error.
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}
			});
		}

	}

	/** 收藏 */
	private void saveFavorite(String memberId, String collectType, String shopNewsId) {
		// Checks memberId, collectType and shopNewsId in that order and logs the first one that is
		// null or empty, sending no request; the favorite is posted only when all three are
		// present.
		if (StringUtil.isNullOrEmpty(memberId)) {
			Logger.i("SearchResultAdapter", "收藏时用户ID为空");
		} else if (StringUtil.isNullOrEmpty(collectType)) {
			Logger.i("SearchResultAdapter", "收藏时收藏类型为空");
		} else if (StringUtil.isNullOrEmpty(shopNewsId)) {
			Logger.i("SearchResultAdapter", "收藏时商铺ID为空");
		} else {
			AppApplication.dataProvider.saveFavorite(memberId, collectType, shopNewsId, new AjaxCallBack<Object>() {

				@Override
				public void onStart() {
					super.onStart();
				}

				@Override
				public void onSuccess(Object t) {
					try {
						ResultBaseBean result = GsonUtil.getResult(t.toString());
						// Only two result codes give feedback, a success toast or an
						// already-favorited toast; a null result, any other code or a network
						// failure shows nothing.
						if (result != null && "00000".equals(result.getCode())) {
							Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
						} else if (result != null && "03004".equals(result.getCode())) {
							Toast.makeText(context, "已收藏，不能重复收藏", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}
			});
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 0 for a result whose image field is null or empty and 1 otherwise, selecting the
		// text-only or thumbnail layout; a null list or a position at or past the end yields -1.
		// For example, with two results whose images are "" and "a.jpg", positions 0, 1 and 2 give
		// 0, 1 and -1.
		int count = -1;
		if (data != null && position < data.size()) {
			String s = data.get(position).getImage();
			count = StringUtil.isNullOrEmpty(s) ? 0 : 1;
		}
		return count;
	}

	/**
	 * Caches the text-only row's child views so findViewById runs once per inflated row rather
	 * than on every bind.
	 */
	class ViewHolder0 {
		TextView tv_title;
		TextView tv_context;
		ImageView iv_dial;
		ImageView iv_collection;
		TextView tv_querynum;
		ImageView iv_vip;
		ImageView iv_hui;
		RatingBar ratingbar_sorce;

		public ViewHolder0(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			tv_context = (TextView) v.findViewById(R.id.tv_context);
			iv_dial = (ImageView) v.findViewById(R.id.iv_dial);
			iv_collection = (ImageView) v.findViewById(R.id.iv_collection);
			tv_querynum = (TextView) v.findViewById(R.id.tv_querynum);
			iv_vip = (ImageView) v.findViewById(R.id.iv_vip);
			iv_hui = (ImageView) v.findViewById(R.id.iv_hui);
			ratingbar_sorce = (RatingBar) v.findViewById(R.id.ratingbar_sorce);
		}
	}

	/**
	 * The same lookups as ViewHolder0 plus iv_icon, the thumbnail view that only the image layout
	 * contains.
	 */
	class ViewHolder1 {
		TextView tv_title;
		TextView tv_context;
		ImageView iv_dial;
		ImageView iv_icon;
		ImageView iv_collection;
		TextView tv_querynum;
		ImageView iv_vip;
		ImageView iv_hui;
		RatingBar ratingbar_sorce;

		public ViewHolder1(View v) {
			tv_title = (TextView) v.findViewById(R.id.tv_title);
			tv_context = (TextView) v.findViewById(R.id.tv_context);
			iv_dial = (ImageView) v.findViewById(R.id.iv_dial);
			iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
			iv_collection = (ImageView) v.findViewById(R.id.iv_collection);
			tv_querynum = (TextView) v.findViewById(R.id.tv_querynum);
			iv_vip = (ImageView) v.findViewById(R.id.iv_vip);
			iv_hui = (ImageView) v.findViewById(R.id.iv_hui);
			ratingbar_sorce = (RatingBar) v.findViewById(R.id.ratingbar_sorce);
		}
	}
}
