/*
 * Read-only sub-category; fatherId is a string and is not checked against any parent here.
 */
package com.unicom.smartlife.bean;

/**
 * 团购子分类
 */
public class categoryListBean extends BaseBean {

	private String id;
	private String name;
	private String fatherId;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFatherId() {
		return fatherId;
	}
}
