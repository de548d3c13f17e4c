/*
 * Checks whether files exist and writes bitmaps as JPEG files into UriUtil's TEMP directory.
 */
package com.unicom.smartlife.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存到临时目录（UriUtil的TEMP目录），文件名为name.jpg
 */
public class FileUtils {

	public static boolean fileIsExists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * The saved path or failure result is discarded here.
	 */
	public static void saveBitmap(Bitmap bitmap, String name) {
		saveBitmapR(bitmap, name);
	}

	/**
	 * 返回保存的文件路径，失败时返回null
	 */
	public static String saveBitmapR(Bitmap bitmap, String name) {
		if (bitmap == null) {
			return null;
		}
		// getLocalStorageDir does not read the context, so null is accepted. An existing file with
		// the same name is overwritten.
		File file = new File(UriUtil.getLocalStorageDir(null, UriUtil.LocalDirType.TEMP), name + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes the image as JPEG at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
