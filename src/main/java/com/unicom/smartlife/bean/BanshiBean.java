/*
 * Pairs a guide's id with its display name.
 */
package com.unicom.smartlife.bean;

/**
 * 办事指南
 */
public class BanshiBean extends BaseBean {

	private String guideId;
	private String guideName;

	public String getGuideId() {
		return guideId;
	}

	public String getGuideName() {
		return guideName;
	}
}
