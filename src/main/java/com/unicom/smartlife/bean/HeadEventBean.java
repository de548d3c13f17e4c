/*
 * Read-only head event: a logo image and a link, gated by the isShow string, which is compared as
 * text.
 */
package com.unicom.smartlife.bean;

/**
 * 首页头条事件：isShow为"1"时显示
 */
public class HeadEventBean extends BaseBean {

	private String isShow;
	private String logo;
	private String linkUrl;

	public String getIsShow() {
		return isShow;
	}

	public String getLogo() {
		return logo;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
