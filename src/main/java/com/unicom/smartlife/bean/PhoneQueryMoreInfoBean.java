/*
 * Holds package usage for a phone line as triples of total, used and remaining for voice, data,
 * SMS and MMS, all as strings. It extends BaseBean and only stores values. It never derives one
 * member of a triple from the other two.
 */
package com.unicom.smartlife.bean;

public class PhoneQueryMoreInfoBean extends BaseBean{

	String voiceTotal;//语音总时长

	String voiceAmount;//语音累计使用时长
	
	/**
	 * The remaining value is stored as given rather than computed as total minus used, so the
	 * three values can disagree if the source's values do.
	 */
	String voiceRemind;//语音剩余可用时长
	
	/**
	 * There is no separate unit field, so any unit must be part of the text itself or already
	 * known to the caller.
	 */
	String trafficTotal;//流量总用量
	
	String trafficAmount;//流量累计使用量
	
	String trafficRemind;//流量剩余可用量
	
	String messageTotal;//短信总条数
	
	String messageAmount;//短信累计条数
	
	String messageRemind;//短信可用条数
	
	/**
	 * These tv-prefixed fields follow the same total, used and remaining pattern as the voice,
	 * data and SMS groups above.
	 */
	String tvTotal;//彩信总条数
	
	String tvAmount;//彩信使用条数
	
	String tvRemind;//彩信可用条数

	public String getVoiceTotal() {
		return voiceTotal;
	}

	public void setVoiceTotal(String voiceTotal) {
		this.voiceTotal = voiceTotal;
	}

	public String getVoiceAmount() {
		return voiceAmount;
	}

	public void setVoiceAmount(String voiceAmount) {
		this.voiceAmount = voiceAmount;
	}

	public String getVoiceRemind() {
		return voiceRemind;
	}

	public void setVoiceRemind(String voiceRemind) {
		this.voiceRemind = voiceRemind;
	}

	public String getTrafficTotal() {
		return trafficTotal;
	}

	public void setTrafficTotal(String trafficTotal) {
		this.trafficTotal = trafficTotal;
	}

	public String getTrafficAmount() {
		return trafficAmount;
	}

	public void setTrafficAmount(String trafficAmount) {
		this.trafficAmount = trafficAmount;
	}

	public String getTrafficRemind() {
		return trafficRemind;
	}

	public void setTrafficRemind(String trafficRemind) {
		this.trafficRemind = trafficRemind;
	}

	public String getMessageTotal() {
		return messageTotal;
	}

	public void setMessageTotal(String messageTotal) {
		this.messageTotal = messageTotal;
	}

	public String getMessageAmount() {
		return messageAmount;
	}

	public void setMessageAmount(String messageAmount) {
		this.messageAmount = messageAmount;
	}

	public String getMessageRemind() {
		return messageRemind;
	}

	public void setMessageRemind(String messageRemind) {
		this.messageRemind = messageRemind;
	}

	public String getTvTotal() {
		return tvTotal;
	}

	public void setTvTotal(String tvTotal) {
		this.tvTotal = tvTotal;
	}

	public String getTvAmount() {
		return tvAmount;
	}

	public void setTvAmount(String tvAmount) {
		this.tvAmount = tvAmount;
	}

	public String getTvRemind() {
		return tvRemind;
	}

	public void setTvRemind(String tvRemind) {
		this.tvRemind = tvRemind;
	}



	
}
