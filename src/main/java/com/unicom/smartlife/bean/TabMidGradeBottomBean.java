/*
 * Category row that ORMLite can persist: id is the primary key, so each category is kept at most
 * once, and type and isFather are plain columns.
 */
package com.unicom.smartlife.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 商家分类（热门分类、我的足迹），isFather为"1"时是父分类；足迹保存在本地数据库
 */
public class TabMidGradeBottomBean extends BaseBean {

	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String type;
	@DatabaseField
	private String isFather;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getIsFather() {
		return isFather;
	}
}
