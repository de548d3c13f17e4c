/*
 * Common response wrapper extended by InfoBean; data is an untyped Object, so callers must convert
 * it to the bean they expect, and code is compared as a string.
 */
package com.unicom.smartlife.bean;

/**
 * 接口返回的统一外层：code为"00000"时成功，data为返回内容，token为服务器下发的新token
 */
public class ResultBaseBean extends BaseBean {

	private String code;
	private String msg;
	private Object data;
	private String token;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Object getData() {
		return data;
	}

	public String getToken() {
		return token;
	}
}
