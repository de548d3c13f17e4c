/*
 * Read-only office with its area, linking YLBean and YLInfoBean to a YLCityListBean.
 */
package com.unicom.smartlife.bean;

/**
 * 养老保险经办机构
 */
public class YLCompanyList extends BaseBean {

	private String id;
	private String orgName;
	private YLCityListBean area;

	public String getId() {
		return id;
	}

	public String getOrgName() {
		return orgName;
	}

	public YLCityListBean getArea() {
		return area;
	}
}
