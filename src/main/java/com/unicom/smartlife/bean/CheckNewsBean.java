/*
 * Read-only status for one news item; every field is a String, so callers compare text such as "1"
 * rather than booleans.
 */
package com.unicom.smartlife.bean;

/**
 * 新闻的点赞、收藏状态：like、favourite为"1"表示已点赞、已收藏
 */
public class CheckNewsBean extends BaseBean {

	private String like;
	private String favourite;
	private String favouriteId;
	/**
	 * num is kept as text, so convert it before any arithmetic.
	 */
	private String num;

	public String getLike() {
		return like;
	}

	public String getFavourite() {
		return favourite;
	}

	public String getFavouriteId() {
		return favouriteId;
	}

	public String getNum() {
		return num;
	}
}
