/*
 * Read-only event entry: the date kept as an unparsed string beside its title.
 */
package com.unicom.smartlife.bean;

/**
 * 历史上的今天
 */
public class ModulHistorytoday extends BaseBean {

	private String date;
	private String title;

	public String getDate() {
		return date;
	}

	public String getTitle() {
		return title;
	}
}
