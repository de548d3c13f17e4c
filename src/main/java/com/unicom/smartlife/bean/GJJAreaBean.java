/*
 * Read-only id and area name; GJJOrgBean nests one of these as its area.
 */
package com.unicom.smartlife.bean;

/**
 * 公积金城市
 */
public class GJJAreaBean extends BaseBean {

	private String id;
	private String areaName;

	public String getId() {
		return id;
	}

	public String getAreaName() {
		return areaName;
	}
}
