/*
 * Holds static picked-image state shared by all callers and decodes image files scaled down so
 * that neither side passes a limit. destroyBimp resets the counter and both lists in one call,
 * which keeps them in step.
 */
package com.unicom.smartlife.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选中的图片：drr为图片路径，bmp为已处理的图片，max为已处理的张数
 */
public class Bimp {

	public static int max = 0;
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> drr = new ArrayList<String>();

	public static void destroyBimp() {
		max = 0;
		bmp.clear();
		drr.clear();
	}

	/**
	 * 读取图片，宽高缩小到1000像素以内
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		return decode(path, 1000);
	}

	/**
	 * 读取图片，宽高缩小到800像素以内
	 */
	public static Bitmap revitionImageSizeNew(String path) throws IOException {
		return decode(path, 800);
	}

	/**
	 * Reads the file twice: first only its bounds, then its pixels, using a power-of-two sample
	 * size that keeps both sides at or below maxSide. For example, with 3000×2000 and a maxSide of
	 * 1000, sample 2 still leaves 1500 > 1000, so sample becomes 4 and the result is about
	 * 750×500.
	 */
	private static Bitmap decode(String path, int maxSide) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The first stream is used up by the bounds pass and closed, so the pixel pass opens the
		// file again.
		try (InputStream in = new FileInputStream(path)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		int sample = 1;
		while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		try (InputStream in = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(in, null, options);
		}
	}
}
