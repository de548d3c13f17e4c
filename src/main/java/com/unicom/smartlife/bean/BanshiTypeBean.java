/*
 * Holds a service category's id and name, both settable for building entries in code.
 */
package com.unicom.smartlife.bean;

/**
 * 办事指南分类
 */
public class BanshiTypeBean extends BaseBean {

	private String id;
	private String servName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServName() {
		return servName;
	}

	public void setServName(String servName) {
		this.servName = servName;
	}
}
