/*
 * Read-only id and area name, the same shape as GasAreaBean.
 */
package com.unicom.smartlife.bean;

/**
 * 自来水城市
 */
public class WaterAreaBean extends BaseBean {

	private String id;
	private String areaName;

	public String getId() {
		return id;
	}

	public String getAreaName() {
		return areaName;
	}
}
