/*
 * Read-only favourite entry; use getId to address the favourite record itself and getShopNewsId
 * for the item it points to.
 */
package com.unicom.smartlife.bean;

/**
 * 收藏：id为收藏记录的id，shopNewsId为收藏的商家或新闻的id
 */
public class MyFavoriteBean extends BaseBean {

	private String id;
	private String shopNewsId;
	private String title;
	private String newsDate;

	public String getId() {
		return id;
	}

	public String getShopNewsId() {
		return shopNewsId;
	}

	public String getTitle() {
		return title;
	}

	public String getNewsDate() {
		return newsDate;
	}
}
