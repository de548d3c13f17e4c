/*
 * Read-only id and organisation name, both strings; nothing in this class assigns either field.
 */
package com.unicom.smartlife.bean;

/**
 * 宽带运营单位
 */
public class BroadbandOrgBean extends BaseBean {

	private String id;
	private String orgName;

	public String getId() {
		return id;
	}

	public String getOrgName() {
		return orgName;
	}
}
