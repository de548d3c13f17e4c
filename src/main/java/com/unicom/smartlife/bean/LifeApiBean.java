/*
 * Read-only request with two string fields; fun selects the action and is compared as text.
 */
package com.unicom.smartlife.bean;

/**
 * 网页调用客户端的请求：fun为"1"时取用户资料
 */
public class LifeApiBean extends BaseBean {

	private String fun;
	private String client_id;

	public String getFun() {
		return fun;
	}

	public String getClient_id() {
		return client_id;
	}
}
