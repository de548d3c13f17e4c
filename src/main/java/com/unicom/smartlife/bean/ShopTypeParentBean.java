/*
 * Read-only parent category holding its ShopTypeChildBean list; the list may include an entry
 * flagged as the parent itself.
 */
package com.unicom.smartlife.bean;

import java.util.ArrayList;

/**
 * 商家父分类及其子分类
 */
public class ShopTypeParentBean extends BaseBean {

	private String id;
	private String type;
	private ArrayList<ShopTypeChildBean> shopType;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public ArrayList<ShopTypeChildBean> getShopType() {
		return shopType;
	}
}
