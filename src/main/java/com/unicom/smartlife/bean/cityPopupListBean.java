/*
 * Read-only city entry like CityBean but without region; sort is an int, so it orders numerically.
 */
package com.unicom.smartlife.bean;

/**
 * 城市
 */
public class cityPopupListBean extends BaseBean {

	private String areaNo;
	private String areaName;
	private int sort;

	public String getAreaNo() {
		return areaNo;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getSort() {
		return sort;
	}
}
