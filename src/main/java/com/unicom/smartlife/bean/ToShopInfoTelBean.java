/*
 * Read-only holder of one telephone string.
 */
package com.unicom.smartlife.bean;

/**
 * 商家电话
 */
public class ToShopInfoTelBean extends BaseBean {

	private String tel;

	public String getTel() {
		return tel;
	}
}
