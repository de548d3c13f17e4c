/*
 * Holds named server result codes as string constants, for no more data and for an expired login.
 */
package com.unicom.smartlife.provider.parse;

public class ParseSpecialCode {

	public static final String NO_DATA = "06001";	// 没有更多数据了

	public static final String LOGIN_TIME_OUT = "00998";//登录过期
}
