/*
 * Read-only binding record linking an identity and password to a GJJOrgBean, which in turn carries
 * its GJJAreaBean; check getOrg for null before reaching the area.
 */
package com.unicom.smartlife.bean;

/**
 * 已绑定的公积金账号
 */
public class GJJBindedInfo extends BaseBean {

	private String id;
	private String memberIdentity;
	private String password;
	private GJJOrgBean org;

	public String getId() {
		return id;
	}

	public String getMemberIdentity() {
		return memberIdentity;
	}

	public String getPassword() {
		return password;
	}

	public GJJOrgBean getOrg() {
		return org;
	}
}
