/*
 * Read-only news item of six string fields; none is parsed or validated here, so callers handle
 * any date or image-list format themselves.
 */
package com.unicom.smartlife.bean;

/**
 * 新闻
 */
public class NewsBean2 extends BaseBean {

	private String id;
	private String title;
	private String subTitle;
	private String source;
	private String ytime;
	private String viewimgs;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getSource() {
		return source;
	}

	public String getYtime() {
		return ytime;
	}

	public String getViewimgs() {
		return viewimgs;
	}
}
