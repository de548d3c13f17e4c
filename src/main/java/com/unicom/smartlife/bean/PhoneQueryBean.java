/*
 * Holds the result of a phone number query: owner, area, service state, device, plan and the
 * voice, SMS and data charges, all as strings. It extends BaseBean and adds only accessors, with
 * no parsing or checks.
 */
package com.unicom.smartlife.bean;

public class PhoneQueryBean  extends BaseBean {

	String phoneNum;//手机号
	
	/**
	 * The accessors for this field are spelled getcName and setcName with a lower-case c, so code
	 * that binds to properties by getter name must use that exact spelling.
	 */
	String cName;//客户名称
	
	String areaName;//地区
	
	String useState;//手机在网情况
	
	String terminal;//终端
	
	String property;//属性
	
	String brand;//品牌

	/**
	 * Stored independently of payMethod; nothing here ties the two values together or checks that
	 * they agree.
	 */
	String payType;

	String payMethod;//付费方式
	
	/**
	 * The fees arrive as text, so any total across voice, SMS and data has to be computed by the
	 * caller after parsing.
	 */
	String voiceFee;//语音费用

	String messageFee;//短信费用
	
	String trafficFee;//流量费用
	
	String networkTime;
	
	String combo;
	

	public String getCombo() {
		return combo;
	}

	public void setCombo(String combo) {
		this.combo = combo;
	}

	public String getNetworkTime() {
		return networkTime;
	}

	public void setNetworkTime(String networkTime) {
		this.networkTime = networkTime;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getcName() {
		return cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getUseState() {
		return useState;
	}

	public void setUseState(String useState) {
		this.useState = useState;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	
	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getVoiceFee() {
		return voiceFee;
	}

	public void setVoiceFee(String voiceFee) {
		this.voiceFee = voiceFee;
	}

	public String getMessageFee() {
		return messageFee;
	}

	public void setMessageFee(String messageFee) {
		this.messageFee = messageFee;
	}

	public String getTrafficFee() {
		return trafficFee;
	}

	public void setTrafficFee(String trafficFee) {
		this.trafficFee = trafficFee;
	}

	

}
