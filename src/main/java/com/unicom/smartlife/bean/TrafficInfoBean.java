/*
 * Carries one phone number's data-usage record as Strings passed through unchanged by plain
 * accessors. No value is converted: usage amounts stay text, and the three date fields stay as
 * millisecond counts, so callers must parse them before formatting or comparing.
 */
package com.unicom.smartlife.bean;

public class TrafficInfoBean extends BaseBean{
	String phoneNum;//关联的手机号
	/**
	 * Several fields share this one declaration, but each still has its own getter and setter
	 * pair. The getter for cName is getcName, keeping the field's lowercase first letter.
	 */
	String cName,zll,sfll,tczll,tcllwcbz,tcnysyll,tcnsyll,jzzll,jzllwcbz,jzysyll,jzsyll;//基本信息包括流量值，剩余的可用流量这些。cname 客户姓名
	/**
	 * Each of these must be parsed as a long before a date can be built from it. A null or
	 * non-numeric value makes Long.parseLong throw NumberFormatException.
	 */
	String cxrq,qsrq,jzrq;//3种日期这里传过来都是毫秒数，当月活动，减折活动，赠送的流量使用的这些
	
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
	public String getZll() {
		return zll;
	}
	public void setZll(String zll) {
		this.zll = zll;
	}
	public String getSfll() {
		return sfll;
	}
	public void setSfll(String sfll) {
		this.sfll = sfll;
	}
	public String getTczll() {
		return tczll;
	}
	public void setTczll(String tczll) {
		this.tczll = tczll;
	}
	public String getTcllwcbz() {
		return tcllwcbz;
	}
	public void setTcllwcbz(String tcllwcbz) {
		this.tcllwcbz = tcllwcbz;
	}
	public String getTcnysyll() {
		return tcnysyll;
	}
	public void setTcnysyll(String tcnysyll) {
		this.tcnysyll = tcnysyll;
	}
	public String getTcnsyll() {
		return tcnsyll;
	}
	public void setTcnsyll(String tcnsyll) {
		this.tcnsyll = tcnsyll;
	}
	public String getJzzll() {
		return jzzll;
	}
	public void setJzzll(String jzzll) {
		this.jzzll = jzzll;
	}
	public String getJzllwcbz() {
		return jzllwcbz;
	}
	public void setJzllwcbz(String jzllwcbz) {
		this.jzllwcbz = jzllwcbz;
	}
	public String getJzysyll() {
		return jzysyll;
	}
	public void setJzysyll(String jzysyll) {
		this.jzysyll = jzysyll;
	}
	public String getJzsyll() {
		return jzsyll;
	}
	public void setJzsyll(String jzsyll) {
		this.jzsyll = jzsyll;
	}
	public String getCxrq() {
		return cxrq;
	}
	public void setCxrq(String cxrq) {
		this.cxrq = cxrq;
	}
	public String getQsrq() {
		return qsrq;
	}
	public void setQsrq(String qsrq) {
		this.qsrq = qsrq;
	}
	public String getJzrq() {
		return jzrq;
	}
	public void setJzrq(String jzrq) {
		this.jzrq = jzrq;
	}
	
}
