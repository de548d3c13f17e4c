/*
 * Read-only category with its id, name and a list of categoryListBean children, each child also
 * carrying a fatherId string.
 */
package com.unicom.smartlife.bean;

import java.util.ArrayList;

/**
 * 团购分类及其子分类
 */
public class ShopListBean extends BaseBean {

	private String id;
	private String name;
	private ArrayList<categoryListBean> categoryList;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<categoryListBean> getCategoryList() {
		return categoryList;
	}
}
