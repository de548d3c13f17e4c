/*
 * Read-only address, birthday and sex strings; birthday is not parsed into a date here.
 */
package com.unicom.smartlife.bean;

/**
 * 身份证信息：sex为"M"时为男
 */
public class PersonIdInfoBean extends BaseBean {

	private String address;
	private String birthday;
	private String sex;

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getSex() {
		return sex;
	}
}
