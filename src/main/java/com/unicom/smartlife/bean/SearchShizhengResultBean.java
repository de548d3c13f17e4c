/*
 * Read-only hotline entry of id, name and telephone strings.
 */
package com.unicom.smartlife.bean;

/**
 * 市政热线
 */
public class SearchShizhengResultBean extends BaseBean {

	private String id;
	private String name;
	private String telephone;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTelephone() {
		return telephone;
	}
}
