/*
 * Shows a remote image in an ImageView through the afinal FinalBitmap loader. The same placeholder
 * bitmap is used while loading and on failure, and DefaultImageType chooses which one.
 */
package com.unicom.smartlife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.unicom.smartlife.R;

import net.tsz.afinal.FinalBitmap;

/**
 * 下载网络图片显示到ImageView，下载中和失败时显示该类图片的默认图
 */
public class ImageDownloader {

	public enum DefaultImageType {
		// 列表图片
		LISTITEM,
		// 头像
		FACEICON
	}

	private Context context;
	private FinalBitmap finalBitmap;

	public ImageDownloader(Context context) {
		this.context = context;
		finalBitmap = FinalBitmap.create(context);
	}

	public void download(String url, ImageView imageView, DefaultImageType type) {
		// The placeholder is decoded from resources on every call. FACEICON picks the user icon,
		// and any other type picks the list thumbnail.
		Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
				type == DefaultImageType.FACEICON ? R.drawable.user : R.drawable.post_list_thumb_loading);
		finalBitmap.display(imageView, url, defaultBitmap, defaultBitmap);
	}
}
