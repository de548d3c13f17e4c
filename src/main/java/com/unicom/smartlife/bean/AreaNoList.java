package com.unicom.smartlife.bean;

/**
 * 区县
 */
public class AreaNoList extends BaseBean {

	private String areaNo;
	private String areaName;

	public String getAreaNo() {
		return areaNo;
	}

	public String getAreaName() {
		return areaName;
	}
}
