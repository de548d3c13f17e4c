/*
 * Describes one home-grid app. id, the resource ids and toWhereIndex can be set, while title and
 * iconUrl are only read here; unset int fields stay 0.
 */
package com.unicom.smartlife.bean;

/**
 * 首页应用格子中的一个应用
 */
public class AppInfoBean extends BaseBean {

	private String id;
	private String title;
	private String iconUrl;
	private int titleResId;
	private int iconResId;
	private int toWhereIndex;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getTitleResId() {
		return titleResId;
	}

	public void setTitleResId(int titleResId) {
		this.titleResId = titleResId;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public int getToWhereIndex() {
		return toWhereIndex;
	}

	public void setToWhereIndex(int toWhereIndex) {
		this.toWhereIndex = toWhereIndex;
	}
}
