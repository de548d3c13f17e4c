/*
 * Recognises image files by extension, ignoring case; null gives false.
 */
package com.unicom.smartlife.utils;

/**
 * 文件类型判断
 */
public class FileUtil {

	public static boolean isPictureType(String path) {
		return path != null && path.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|bmp)");
	}
}
