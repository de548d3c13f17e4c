/*
 * Sub-category with setters on every field, so code can build entries, including one standing for
 * the parent itself by setting isFather to "1".
 */
package com.unicom.smartlife.bean;

/**
 * 商家子分类，isFather为"1"时代表父分类本身
 */
public class ShopTypeChildBean extends BaseBean {

	private String id;
	private String type;
	private String isFather;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsFather() {
		return isFather;
	}

	public void setIsFather(String isFather) {
		this.isFather = isFather;
	}
}
