/*
 * Carries one gas account's details as string fields with paired accessors on top of BaseBean: the
 * account number and holder, the prepaid amount, the billing period and the governing company
 * object. There is no logic beyond storing and returning values.
 */
package com.unicom.smartlife.bean;

public class GasInfoBean extends BaseBean {
	private String id;// 主键
	private String gasNum;// 客户编号
	private String gasUserName;// 客户名称
	/**
	 * The amount is kept as text, so callers must parse it before doing arithmetic; nothing here
	 * checks that it is numeric.
	 */
	private String yjje;// 预交金额
	private String addTime;
	/**
	 * The start and end dates are plain strings with no format enforced, and nothing checks that
	 * the start comes before the end.
	 */
	private String feeStartDate;// 计费开始时间
	private String feeEndDate;// 计费结束时间
	private GasCompanyBean org;//管辖单位
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGasNum() {
		return gasNum;
	}
	public void setGasNum(String gasNum) {
		this.gasNum = gasNum;
	}
	public String getYjje() {
		return yjje;
	}
	public void setYjje(String yjje) {
		this.yjje = yjje;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	
	public String getGasUserName() {
		return gasUserName;
	}
	public void setGasUserName(String gasUserName) {
		this.gasUserName = gasUserName;
	}
	public String getFeeStartDate() {
		return feeStartDate;
	}
	public void setFeeStartDate(String feeStartDate) {
		this.feeStartDate = feeStartDate;
	}
	public String getFeeEndDate() {
		return feeEndDate;
	}
	public void setFeeEndDate(String feeEndDate) {
		this.feeEndDate = feeEndDate;
	}
	public GasCompanyBean getOrg() {
		return org;
	}
	public void setOrg(GasCompanyBean org) {
		this.org = org;
	}
	
	
}
