/*
 * Drives the home grid of app tiles held in a caller's list, with edit mode and drag reordering.
 * getView labels each tile from a title string or a string resource and loads its icon from a URL
 * or a drawable resource. It then shows the delete button only in edit mode and hides the tile at
 * hidePosition. Each mutator changes state or the list, then calls notifyDataSetChanged. swapView
 * moves the dragged item and sets hidePosition to its new index, so the dragged tile's slot stays
 * blank.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.AppInfoBean;
import com.unicom.smartlife.utils.ImageDownloader;
import com.unicom.smartlife.utils.ImageUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 首页模块适配器
 */
public class GridViewAdapter extends BaseAdapter {

	private Context context;
	private List<AppInfoBean> data;
	/**
	 * -1 matches no position, so every tile is visible; hideView and swapView set it to a real
	 * index.
	 */
	private int hidePosition = -1;
	private boolean canDelete;

	public GridViewAdapter(Context context, List<AppInfoBean> data) {
		this.context = context;
		// The list is kept by reference, so removeView and swapView change the caller's list too.
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public AppInfoBean getItem(int position) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_main_app, null, false);
			viewHolder = new ViewHolder();
			viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.l_layout_main_app);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			viewHolder.buttonDelete = (ImageView) convertView.findViewById(R.id.btn_delete);
			viewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is refreshed with the current position on every bind, so a recycled
					// button deletes the row it now shows.
					removeView((Integer) v.getTag());
				}
			});
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.buttonDelete.setTag(position);
		AppInfoBean tempBean = data.get(position);
		if (tempBean != null) {
			if (!StringUtil.isNullOrEmpty(tempBean.getTitle())) {
				viewHolder.textView.setText(tempBean.getTitle());
			} else if (tempBean.getTitleResId() != 0) {
				viewHolder.textView.setText(tempBean.getTitleResId());
			}
			if (!StringUtil.isNullOrEmpty(tempBean.getIconUrl())) {
				Logger.e("getIconUrl", tempBean.getIconUrl());

				ImageDownloader imageDownloader = new ImageDownloader(context);
				imageDownloader.download(tempBean.getIconUrl(), viewHolder.imageView,
						ImageDownloader.DefaultImageType.LISTITEM);

			} else if (tempBean.getIconResId() != 0) {
				Logger.e("getIconResId", "" + tempBean.getIconResId());

				// 用于优化drawable资源
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// RGB_565 uses two bytes per pixel instead of four and drops alpha, which halves
				// icon memory.
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				InputStream is = context.getResources().openRawResource(tempBean.getIconResId());
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(is, null, opt);
				} finally {
					try {
						is.close();
					} catch (IOException e) {
					}
				}

				// The decoded width is passed for all three size arguments.
				ImageUtil.drawRoundCorner(bitmap, bitmap.getWidth(),
						bitmap.getWidth(), bitmap.getWidth(),
						viewHolder.imageView);

			}
		}
		if (canDelete) {
			// The last tile never shows a delete button, even in edit mode.
			if (position != getCount() - 1) {
				viewHolder.buttonDelete.setVisibility(View.VISIBLE);
			} else {
				viewHolder.buttonDelete.setVisibility(View.INVISIBLE);
			}
		} else {
			viewHolder.buttonDelete.setVisibility(View.INVISIBLE);
		}
		if (position != hidePosition) {
			viewHolder.relativeLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.relativeLayout.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
		notifyDataSetChanged();
	}

	public void hideView(int pos) {
		hidePosition = pos;
		notifyDataSetChanged();
	}

	public void showHideView() {
		hidePosition = -1;
		notifyDataSetChanged();
	}

	public void removeView(int pos) {
		data.remove(pos);
		notifyDataSetChanged();
	}

	public void swapView(int draggedPos, int destPos) {
		// Example with [A,B,C,D]: dragging 1 to 3 adds B at index 4, giving [A,B,C,D,B], then
		// removes index 1, giving [A,C,D,B]. Dragging 3 to 1 adds D at index 1, giving
		// [A,D,B,C,D], then removes index 4, because the insert shifted the original one place
		// right.
		if (draggedPos < destPos)
			data.add(destPos + 1, getItem(draggedPos));
		else if (draggedPos > destPos)
			data.add(destPos, getItem(draggedPos));

		if (draggedPos < destPos)
			data.remove(draggedPos);
		else if (draggedPos > destPos)
			data.remove(draggedPos + 1);
		// Equal positions leave the list unchanged but still set hidePosition.
		hidePosition = destPos;
		notifyDataSetChanged();
	}

	class ViewHolder {
		RelativeLayout relativeLayout;
		ImageView buttonDelete;
		ImageView imageView;
		TextView textView;
	}
}
