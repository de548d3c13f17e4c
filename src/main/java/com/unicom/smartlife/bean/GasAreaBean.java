/*
 * Read-only id and area name, the same shape as GJJAreaBean and WaterAreaBean.
 */
package com.unicom.smartlife.bean;

/**
 * 燃气城市
 */
public class GasAreaBean extends BaseBean {

	private String id;
	private String areaName;

	public String getId() {
		return id;
	}

	public String getAreaName() {
		return areaName;
	}
}
