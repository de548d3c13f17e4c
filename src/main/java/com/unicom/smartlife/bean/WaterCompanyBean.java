/*
 * Read-only id and organisation name, the same shape as GasCompanyBean.
 */
package com.unicom.smartlife.bean;

/**
 * 自来水公司
 */
public class WaterCompanyBean extends BaseBean {

	private String id;
	private String orgName;

	public String getId() {
		return id;
	}

	public String getOrgName() {
		return orgName;
	}
}
