/*
 * Read-only shop search hit of twelve fields; score is a float while telephone, queriesNum, latlng
 * and the rest stay strings, and latlng is not split or parsed here. Its shop fields mirror
 * SearchHistoryBean's, so a hit can be copied into a history row through that class's setters.
 */
package com.unicom.smartlife.bean;

/**
 * 商家搜索结果
 */
public class SearchResultBean extends BaseBean {

	private String id;
	private String shopName;
	private String shopAddress;
	private String telephone;
	private String queriesNum;
	private String authentication;
	private float score;
	private String simg;
	private String image;
	private String latlng;
	private String rankType;
	private String menhuUrl;

	public String getId() {
		return id;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getQueriesNum() {
		return queriesNum;
	}

	public String getAuthentication() {
		return authentication;
	}

	public float getScore() {
		return score;
	}

	public String getSimg() {
		return simg;
	}

	public String getImage() {
		return image;
	}

	public String getLatlng() {
		return latlng;
	}

	public String getRankType() {
		return rankType;
	}

	public String getMenhuUrl() {
		return menhuUrl;
	}
}
