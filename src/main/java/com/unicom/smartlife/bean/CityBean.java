/*
 * Read-only city record; sort is the only int field, so it compares numerically while areaNo,
 * areaName and region stay text.
 */
package com.unicom.smartlife.bean;

/**
 * 城市
 */
public class CityBean extends BaseBean {

	private String areaNo;
	private String areaName;
	private int sort;
	private String region;

	public String getAreaNo() {
		return areaNo;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getSort() {
		return sort;
	}

	public String getRegion() {
		return region;
	}
}
