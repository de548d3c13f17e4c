/*
 * Read-only route record of a title and four more strings, exposed through getters only, with no
 * parsing of any value.
 */
package com.unicom.smartlife.bean;

/**
 * 公交线路：始发站、终点站、首班车、末班车
 */
public class PublicCarBean extends BaseBean {

	private String title;
	private String sfd;
	private String zdd;
	private String sbc;
	private String mbc;

	public String getTitle() {
		return title;
	}

	public String getSfd() {
		return sfd;
	}

	public String getZdd() {
		return zdd;
	}

	public String getSbc() {
		return sbc;
	}

	public String getMbc() {
		return mbc;
	}
}
