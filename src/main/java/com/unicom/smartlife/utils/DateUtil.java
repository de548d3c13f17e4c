/*
 * Date helpers that format the current moment with two shared patterns, or turn epoch-millisecond
 * text into a Chinese-labelled date.
 */
package com.unicom.smartlife.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
* 类描述： 日期工具类
*/
public class DateUtil {
	public static final SimpleDateFormat TIMESTAMP_DF = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat TIMESTAMP = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDateString() {
		return TIMESTAMP_DF.format(new Date());
	}
	/**
	 * 得到日期yyyy-MM-dd
	 */
	public static String getTime() {
		return TIMESTAMP.format(new Date());
	}
	/**
	 * 时间戳转化时间带单位的
	 */
	public static String formatTime(String l){
		// The argument must be epoch milliseconds as decimal text; null or non-numeric input makes
		// Long.parseLong throw NumberFormatException, and the date uses the default time zone.
		SimpleDateFormat showTime = new SimpleDateFormat("yyyy年MM月dd日");
		Date d1 = new Date(Long.parseLong(l));
		String t1 = showTime.format(d1);
		return t1;
	}
}
