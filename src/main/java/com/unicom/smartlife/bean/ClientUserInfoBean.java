/*
 * Read-only profile with five string fields exposed through getters only; compare getReturn_code()
 * as text against the success code before using the other fields.
 */
package com.unicom.smartlife.bean;

/**
 * 第三方页面取到的用户资料，return_code为"0000"时成功
 */
public class ClientUserInfoBean extends BaseBean {

	private String return_code;
	private String mobilePhone;
	private String nickName;
	private String icon;
	private String sex;

	public String getReturn_code() {
		return return_code;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getNickName() {
		return nickName;
	}

	public String getIcon() {
		return icon;
	}

	public String getSex() {
		return sex;
	}
}
