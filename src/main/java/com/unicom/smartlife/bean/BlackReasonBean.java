/*
 * Read-only holder of one string; this class declares no setter or constructor that assigns it.
 */
package com.unicom.smartlife.bean;

/**
 * 商家上黑榜的原因
 */
public class BlackReasonBean extends BaseBean {

	private String upReason;

	public String getUpReason() {
		return upReason;
	}
}
