/*
 * Holds a bound water account's details: payment number, user name, balance, billing period, usage
 * and the organisation object. Every value except org is a String taken and returned unchanged, so
 * balance and usage need parsing before any arithmetic. All fields start null and are filled only
 * through the setters.
 */
package com.unicom.smartlife.bean;

/**
 * 我家-居安宝-绑定信息
 *
 */
public class WaterInfoBean extends BaseBean{

	 private String id;
	 private String waterNum;//水务缴费号
	 private String waterUserName;//用水户名
	 /**
	  * yjje is the balance as text. A value like "12.50" must be parsed as a decimal before use,
	  * and null means it was never set.
	  */
	 private String yjje;//余额
	 private String addTime;//绑定的时间
	 private String feeStartDate;//缴费开始时间
	 private String feeEndDate;//缴费结束时间
	 private String useAmount;//使用量
	 /**
	  * org is shared by reference with whatever object was passed to setOrg; no copy is made.
	  */
	 private WaterCompanyBean org;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getWaterNum() {
		return waterNum;
	}
	public void setWaterNum(String waterNum) {
		this.waterNum = waterNum;
	}
	public String getWaterUserName() {
		return waterUserName;
	}
	public void setWaterUserName(String waterUserName) {
		this.waterUserName = waterUserName;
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
	public String getUseAmount() {
		return useAmount;
	}
	public void setUseAmount(String useAmount) {
		this.useAmount = useAmount;
	}
	public WaterCompanyBean getOrg() {
		return org;
	}
	public void setOrg(WaterCompanyBean org) {
		this.org = org;
	}
	
	
}
