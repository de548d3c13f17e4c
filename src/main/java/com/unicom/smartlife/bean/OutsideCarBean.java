/*
 * Read-only holder of one info string, shown per row by OutSideCarAdapter.
 */
package com.unicom.smartlife.bean;

/**
 * 旅游专线
 */
public class OutsideCarBean extends BaseBean {

	private String info;

	public String getInfo() {
		return info;
	}
}
