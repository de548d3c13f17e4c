/*
 * Read-only switch states for three push channels, each a string compared against "Y" rather than
 * a boolean.
 */
package com.unicom.smartlife.bean;

/**
 * 消息推送设置，"Y"为开启
 */
public class NotifyInfoBean extends BaseBean {

	private String newsInfo;
	private String activityInfo;
	private String noticeInfo;

	public String getNewsInfo() {
		return newsInfo;
	}

	public String getActivityInfo() {
		return activityInfo;
	}

	public String getNoticeInfo() {
		return noticeInfo;
	}
}
