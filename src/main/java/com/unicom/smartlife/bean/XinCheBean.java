/*
 * Read-only car news item with the same fields as NewsBean2 minus subTitle; ytime and viewimgs are
 * kept as raw strings.
 */
package com.unicom.smartlife.bean;

/**
 * 新车资讯
 */
public class XinCheBean extends BaseBean {

	private String id;
	private String title;
	private String source;
	private String ytime;
	private String viewimgs;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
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
