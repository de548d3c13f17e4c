/*
 * Read-only lookup result with province, city and name strings; nothing here assigns them.
 */
package com.unicom.smartlife.bean;

/**
 * 手机号归属地
 */
public class MobileInfoBean extends BaseBean {

	private String prov;
	private String city;
	private String name;

	public String getProv() {
		return prov;
	}

	public String getCity() {
		return city;
	}

	public String getName() {
		return name;
	}
}
