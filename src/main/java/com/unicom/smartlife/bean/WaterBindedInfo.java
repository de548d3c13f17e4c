/*
 * Describes one bound water account: its id, payment number, bind time, two int flags that control
 * unbinding, and the linked organisation object.
 */
package com.unicom.smartlife.bean;

public class WaterBindedInfo extends BaseBean{

	 private String id;
	 private String  memberNum;//水务缴费号
	 private String addTime;//绑定的时间
	 /**
	  * Both flags are 0 on a new instance, which by the codes means unbinding is not allowed and
	  * no call prompt is shown until the flag is set.
	  */
	 private int isUnbind;//是否能解绑,0不能解绑,1可以解绑
	 private int isCall;//解绑的时候是否要提示用户拨打客服电话,0不需要,1 需要
	 /**
	  * The setter stores the reference it is given, so later changes made through that object show
	  * through getOrg.
	  */
	 private WaterCompanyBean org;// 水务机构信息对象说明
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
	public WaterCompanyBean getOrg() {
		return org;
	}
	public void setOrg(WaterCompanyBean org) {
		this.org = org;
	}
	
}
