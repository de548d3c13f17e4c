/*
 * Read-only id and organisation name, the same shape as WaterCompanyBean and BroadbandOrgBean.
 */
package com.unicom.smartlife.bean;

/**
 * 燃气公司
 */
public class GasCompanyBean extends BaseBean {

	private String id;
	private String orgName;

	public String getId() {
		return id;
	}

	public String getOrgName() {
		return orgName;
	}
}
