/*
 * Read-only binding record: identity, name and password plus the handling office as a
 * YLCompanyList, which in turn carries its YLCityListBean area.
 */
package com.unicom.smartlife.bean;

/**
 * 已绑定的养老保险账号
 */
public class YLBean extends BaseBean {

	private String id;
	private String memberIdentity;
	private String memberName;
	private String password;
	private YLCompanyList org;

	public String getId() {
		return id;
	}

	public String getMemberIdentity() {
		return memberIdentity;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getPassword() {
		return password;
	}

	public YLCompanyList getOrg() {
		return org;
	}
}
