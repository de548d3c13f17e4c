/*
 * Id and name pair; only name has a setter, so the id stays as received.
 */
package com.unicom.smartlife.bean;

/**
 * 特别推荐
 */
public class TabMidGradeTopBean extends BaseBean {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
