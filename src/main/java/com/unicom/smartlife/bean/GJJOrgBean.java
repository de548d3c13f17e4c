/*
 * Read-only fund centre with its area, the middle link of the GJJBindedInfo to GJJOrgBean to
 * GJJAreaBean chain.
 */
package com.unicom.smartlife.bean;

/**
 * 公积金中心
 */
public class GJJOrgBean extends BaseBean {

	private String id;
	private String orgName;
	private GJJAreaBean area;

	public String getId() {
		return id;
	}

	public String getOrgName() {
		return orgName;
	}

	public GJJAreaBean getArea() {
		return area;
	}
}
