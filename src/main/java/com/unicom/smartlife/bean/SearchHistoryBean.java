/*
 * Search history row stored through ORMLite: each annotated field becomes a column and id is the
 * primary key, so two entries with the same id cannot both be kept as separate rows. The keyword
 * constructor fills id and title with the same text, while shop entries are filled through the
 * setters. The no-argument constructor lets ORMLite create instances when reading rows.
 */
package com.unicom.smartlife.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 搜索历史，保存在本地数据库：搜索的关键字（id即关键字），或看过的商家（id为商家id）
 */
public class SearchHistoryBean extends BaseBean {

	/**
	 * Primary key: the keyword for a search entry or the shop id for a viewed shop, both kinds
	 * sharing this one column.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String title;
	@DatabaseField
	private String shopName;
	@DatabaseField
	private String shopAddress;
	@DatabaseField
	private String queriesNum;
	@DatabaseField
	private String authentication;
	/**
	 * Stored as a float column, unlike the text columns beside it; a keyword entry keeps the
	 * default 0.
	 */
	@DatabaseField
	private float score;
	@DatabaseField
	private String image;
	@DatabaseField
	private String simg;

	public SearchHistoryBean() {
	}

	/**
	 * Uses the keyword as both id and title; shop fields stay null and score stays 0.
	 */
	public SearchHistoryBean(String keyword) {
		this.id = keyword;
		this.title = keyword;
	}

	public String getId() {
		return id;
	}

	/**
	 * Changing id changes the primary key, so a later save addresses a different row.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getQueriesNum() {
		return queriesNum;
	}

	public void setQueriesNum(String queriesNum) {
		this.queriesNum = queriesNum;
	}

	public String getAuthentication() {
		return authentication;
	}

	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSimg() {
		return simg;
	}
}
