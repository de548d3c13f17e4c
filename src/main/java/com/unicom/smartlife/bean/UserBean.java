/*
 * Read-only profile of eleven strings with getters only; nothing is parsed or validated here, so
 * the object carries whatever its source gave, and ShopCommentsBean nests it as the commenting
 * member.
 */
package com.unicom.smartlife.bean;

/**
 * 用户信息
 */
public class UserBean extends BaseBean {

	/**
	 * The id is a string, not a number, so compare it with equals.
	 */
	private String id;
	private String loginName;
	private String memberName;
	private String mobilePhone;
	private String nickName;
	private String sex;
	private String icon;
	private String email;
	private String qqNum;
	private String signature;
	private String phoneType;

	public String getId() {
		return id;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getNickName() {
		return nickName;
	}

	public String getSex() {
		return sex;
	}

	public String getIcon() {
		return icon;
	}

	public String getEmail() {
		return email;
	}

	public String getQqNum() {
		return qqNum;
	}

	public String getSignature() {
		return signature;
	}

	public String getPhoneType() {
		return phoneType;
	}
}
