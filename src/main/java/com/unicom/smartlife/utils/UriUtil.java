/*
 * Builds one directory per LocalDirType under external storage, for example TEMP becomes
 * "smartlife/temp", and creates it on demand. The context argument is not read.
 */
package com.unicom.smartlife.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 本地存储目录
 */
public class UriUtil {

	public enum LocalDirType {
		TEMP
	}

	/**
	 * 外部存储下的应用目录（以"/"结尾），不存在时创建
	 */
	public static String getLocalStorageDir(Context context, LocalDirType type) {
		File dir = new File(Environment.getExternalStorageDirectory(), "smartlife/" + type.name().toLowerCase());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The trailing slash lets callers append a file name directly.
		return dir.getPath() + "/";
	}
}
