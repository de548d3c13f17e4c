/*
 * Read-only fortune entry of nine string fields, one per aspect plus a summary; every field is
 * text, including number, so numeric use requires parsing. QFriend starts with a capital letter,
 * so its getter is getQFriend.
 */
package com.unicom.smartlife.bean;

/**
 * 星座运势
 */
public class ModulConstellation extends BaseBean {

	private String all;
	private String color;
	private String health;
	private String love;
	private String money;
	private String number;
	private String QFriend;
	private String summary;
	private String work;

	public String getAll() {
		return all;
	}

	public String getColor() {
		return color;
	}

	public String getHealth() {
		return health;
	}

	public String getLove() {
		return love;
	}

	public String getMoney() {
		return money;
	}

	public String getNumber() {
		return number;
	}

	public String getQFriend() {
		return QFriend;
	}

	public String getSummary() {
		return summary;
	}

	public String getWork() {
		return work;
	}
}
