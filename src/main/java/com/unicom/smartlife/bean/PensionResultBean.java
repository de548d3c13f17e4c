/*
 * Read-only booking record of eight string fields covering customer, service and timing; dates and
 * dealFlag are plain text, so callers parse or compare them as strings, and nothing in this class
 * assigns the fields.
 */
package com.unicom.smartlife.bean;

/**
 * 养老服务预约
 */
public class PensionResultBean extends BaseBean {

	private String customName;
	private String tel;
	private String address;
	private String serviceType;
	private String service;
	private String serviceDate;
	private String createTime;
	private String dealFlag;

	public String getCustomName() {
		return customName;
	}

	public String getTel() {
		return tel;
	}

	public String getAddress() {
		return address;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getService() {
		return service;
	}

	public String getServiceDate() {
		return serviceDate;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDealFlag() {
		return dealFlag;
	}
}
