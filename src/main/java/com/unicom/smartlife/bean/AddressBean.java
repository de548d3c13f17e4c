/*
 * Persisted through ORMLite, with one table row per saved address.
 */
package com.unicom.smartlife.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 本地保存的地址，default为默认地址
 */
public class AddressBean extends BaseBean {

	/**
	 * generatedId lets the database assign the id when a row is created.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String address;
	@DatabaseField(columnName = "default")
	private boolean isDefault;
}
