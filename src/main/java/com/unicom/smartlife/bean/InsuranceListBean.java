/*
 * Flat record for one social insurance list row: card number, enrolment date, status and this
 * month's personal payment, all as strings. It has only accessors and does not extend BaseBean.
 */
package com.unicom.smartlife.bean;

public class InsuranceListBean  {

	String id;
	
	String cxjzrq;

	String addTime;//添加时间

	String shbzkh;//社会保障卡号
	
	String cbsj;//参保时间

	String vcbzt;//参保状态
	
	/**
	 * The amount is text; callers parse it if they need a number.
	 */
	String bygryjje;//本月个人缴金额
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getCxjzrq() {
		return cxjzrq;
	}

	public void setCxjzrq(String cxjzrq) {
		this.cxjzrq = cxjzrq;
	}

	public String getShbzkh() {
		return shbzkh;
	}

	public void setShbzkh(String shbzkh) {
		this.shbzkh = shbzkh;
	}

	public String getCbsj() {
		return cbsj;
	}

	public void setCbsj(String cbsj) {
		this.cbsj = cbsj;
	}

	public String getVcbzt() {
		return vcbzt;
	}

	public void setVcbzt(String vcbzt) {
		this.vcbzt = vcbzt;
	}

	public String getBygryjje() {
		return bygryjje;
	}

	public void setBygryjje(String bygryjje) {
		this.bygryjje = bygryjje;
	}

	

}
