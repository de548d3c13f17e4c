/*
 * Read-only holder of one text value, append, with no setter.
 */
package com.unicom.smartlife.bean;

/**
 * 高速公路信息
 */
public class HighWayBean extends BaseBean {

	private String append;

	public String getAppend() {
		return append;
	}
}
