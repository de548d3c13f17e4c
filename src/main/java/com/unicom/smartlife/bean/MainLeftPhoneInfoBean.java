/*
 * Read-only promo slot placing a picture and link at grid cell (rowX, rowY); the coordinates are
 * ints, the rest strings.
 */
package com.unicom.smartlife.bean;

/**
 * 新潮数码的一个推广位，按行rowX、列rowY排列
 */
public class MainLeftPhoneInfoBean extends BaseBean {

	private int rowX;
	private int rowY;
	private String picture;
	private String linkUrl;

	public int getRowX() {
		return rowX;
	}

	public int getRowY() {
		return rowY;
	}

	public String getPicture() {
		return picture;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
