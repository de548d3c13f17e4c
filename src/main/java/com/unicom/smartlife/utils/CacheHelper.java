/*
 * Measures and empties two places together: the app's cache directory and UriUtil's TEMP
 * directory, which getLocalStorageDir creates if it is missing. Sizes are file lengths summed
 * recursively. Cleaning removes the contents of both directories.
 */
package com.unicom.smartlife.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除（应用缓存目录和临时图片目录）
 */
public class CacheHelper {

	public static String getCacheSize(Context context) {
		long size = size(context.getCacheDir()) + size(new File(UriUtil.getLocalStorageDir(context, UriUtil.LocalDirType.TEMP)));
		// Example: 1536 bytes falls in the KB branch and shows as "1.50KB". Locale.US keeps the
		// decimal separator a dot.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.2fKB", size / 1024.0);
		}
		return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
	}

	public static void cleanApplicationData(Context context) {
		delete(context.getCacheDir());
		delete(new File(UriUtil.getLocalStorageDir(context, UriUtil.LocalDirType.TEMP)));
	}

	private static long size(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long sum = 0;
		// listFiles returns null for a directory it cannot read, and such a directory counts as
		// zero.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				sum += size(child);
			}
		}
		return sum;
	}

	/** Deletes what the directory holds, not the directory itself. */
	private static void delete(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children != null) {
			for (File child : children) {
				// A child's contents are deleted first because File.delete removes only an empty
				// directory.
				delete(child);
				child.delete();
			}
		}
	}
}
