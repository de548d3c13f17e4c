/*
 * Read-only id and area name; YLCompanyList nests one of these as its area.
 */
package com.unicom.smartlife.bean;

/**
 * 养老保险城市
 */
public class YLCityListBean extends BaseBean {

	private String id;
	private String areaName;

	public String getId() {
		return id;
	}

	public String getAreaName() {
		return areaName;
	}
}
