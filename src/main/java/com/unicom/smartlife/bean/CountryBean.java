/*
 * Read-only county code and name, shaped like CityBean but without sort or region.
 */
package com.unicom.smartlife.bean;

/**
 * 区县
 */
public class CountryBean extends BaseBean {

	private String areaNo;
	private String areaName;

	public String getAreaNo() {
		return areaNo;
	}

	public String getAreaName() {
		return areaName;
	}
}
