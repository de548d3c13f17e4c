/*
 * Holds a points balance query for one phone number: current, redeemed, remaining saved and
 * accumulated points plus a date. All values are strings with plain accessors.
 */
package com.unicom.smartlife.bean;

public class RedeemQueryBean extends BaseBean {

	String phoneNum;//手机号

	/**
	 * Points are stored as text, and no check is done here that the balances add up with one
	 * another.
	 */
	String dqkyjf;//当前可用积分
	
	String ydhjf;//已兑换积分
	
	String sycsjf;//剩余储蓄积分
	
	String ljjf;//累计积分

	String cxrq;//创建时间
	
	
	public String getPhoneNum() {
		return phoneNum;
	}


	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}


	public String getDqkyjf() {
		return dqkyjf;
	}


	public void setDqkyjf(String dqkyjf) {
		this.dqkyjf = dqkyjf;
	}


	public String getYdhjf() {
		return ydhjf;
	}


	public void setYdhjf(String ydhjf) {
		this.ydhjf = ydhjf;
	}


	public String getSycsjf() {
		return sycsjf;
	}


	public void setSycsjf(String sycsjf) {
		this.sycsjf = sycsjf;
	}


	public String getLjjf() {
		return ljjf;
	}


	public void setLjjf(String ljjf) {
		this.ljjf = ljjf;
	}


	public String getCxrq() {
		return cxrq;
	}


	public void setCxrq(String cxrq) {
		this.cxrq = cxrq;
	}

	
}
