/*
 * Holds one district's number and name; a new instance starts as the whole-city entry.
 */
package com.unicom.smartlife.bean;

/**
 * 区县
 */
public class AreaNoList extends BaseBean {

	private String areaNo;
	private String areaName;

	/**
	 * 全城：区县列表首行，不限区县
	 */
	public AreaNoList() {
		areaNo = "";
		areaName = "全城";
	}

	public String getAreaNo() {
		return areaNo;
	}

	public String getAreaName() {
		return areaName;
	}
}
