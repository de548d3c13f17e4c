/*
 * Holds one gas account binding record as plain fields with getters and setters on top of
 * BaseBean, with no validation, so every value reads back exactly as it was set.
 */
package com.unicom.smartlife.bean;

public class GasBindedInfo extends BaseBean {

	private String id;// 主键
	private String memberNum;// 客户编号
	private String addTime;
	/**
	 * Both flags here are ints, so they read 0 until a setter runs, and an unset record cannot be
	 * told apart from one explicitly given 0.
	 */
	private int isUnbind;// isUnbind 解绑标志（0-未绑定，1-已绑定）
	private int isCall;// isCall 查询结果（0-未查询到，1-查询到账户)
	private GasCompanyBean org;//管辖单位
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMemberNum() {
		return memberNum;
	}
	public void setMemberNum(String memberNum) {
		this.memberNum = memberNum;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public int getIsUnbind() {
		return isUnbind;
	}
	public void setIsUnbind(int isUnbind) {
		this.isUnbind = isUnbind;
	}
	public int getIsCall() {
		return isCall;
	}
	public void setIsCall(int isCall) {
		this.isCall = isCall;
	}
	public GasCompanyBean getOrg() {
		return org;
	}
	public void setOrg(GasCompanyBean org) {
		this.org = org;
	}
	
}
