/*
 * Flat record for one row of a gas account list. It repeats the gas info fields and adds a
 * reminder state and the current month's charge, all as strings. Unlike the sibling gas beans, it
 * does not extend BaseBean.
 */
package com.unicom.smartlife.bean;

public class GasListBean  {

	/**
	 * These fields have package access, so any class in the same package can read or write them
	 * directly without going through the setters.
	 */
	String id;//绑定id
	
	String gasNum;//燃气卡号
	
	String gasUserName;//用户姓名
	
	String yjje;//预交金额
	
	String addTime;//添加时间

	String feeStartDate;// 计费开始时间
	
	String feeEndDate;// 计费结束时间

	/**
	 * Free text; no set of allowed values is defined or checked here.
	 */
	String remindState;
	
	/**
	 * The charge is a string, so a missing value is null rather than zero.
	 */
	String useAmount;//当月费用
	
	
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

	public String getGasUserName() {
		return gasUserName;
	}

	public void setGasUserName(String gasUserName) {
		this.gasUserName = gasUserName;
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

	public String getRemindState() {
		return remindState;
	}

	public void setRemindState(String remindState) {
		this.remindState = remindState;
	}

	public String getUseAmount() {
		return useAmount;
	}

	public void setUseAmount(String useAmount) {
		this.useAmount = useAmount;
	}

	
}
