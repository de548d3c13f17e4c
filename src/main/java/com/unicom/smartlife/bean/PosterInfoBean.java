/*
 * Read-only poster placed at grid cell (rowX, rowY) with a title, picture and link; the same
 * layout fields as MainLeftPhoneInfoBean plus a title.
 */
package com.unicom.smartlife.bean;

/**
 * 海报，按行rowX、列rowY排列
 */
public class PosterInfoBean extends BaseBean {

	private int rowX;
	private int rowY;
	private String title;
	private String picture;
	private String linkUrl;

	public int getRowX() {
		return rowX;
	}

	public int getRowY() {
		return rowY;
	}

	public String getTitle() {
		return title;
	}

	public String getPicture() {
		return picture;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
