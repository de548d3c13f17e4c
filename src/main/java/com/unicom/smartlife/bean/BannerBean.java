/*
 * Carries the two strings a carousel slide needs.
 */
package com.unicom.smartlife.bean;

/**
 * 轮播图：图片路径和点击打开的页面
 */
public class BannerBean extends BaseBean {

	private String bannerImg;
	private String bannerUrl;

	public String getBannerImg() {
		return bannerImg;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}
}
