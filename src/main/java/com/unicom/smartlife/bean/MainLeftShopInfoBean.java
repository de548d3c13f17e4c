/*
 * Read-only pair of an image address and a deal page address, both strings.
 */
package com.unicom.smartlife.bean;

/**
 * 团购商品
 */
public class MainLeftShopInfoBean extends BaseBean {

	private String tinyimage;
	private String dealmurl;

	public String getTinyimage() {
		return tinyimage;
	}

	public String getDealmurl() {
		return dealmurl;
	}
}
