/*
 * Read-only id and type-name strings, with no nested children.
 */
package com.unicom.smartlife.bean;

/**
 * 商家分类
 */
public class ShopType extends BaseBean {

	private String id;
	private String type;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}
}
