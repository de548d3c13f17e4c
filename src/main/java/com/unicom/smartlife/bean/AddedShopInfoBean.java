/*
 * Holds one shop's details as text, coordinates included as lon and lat, plus a nested ShopType.
 * Only getters are declared, so nothing in this class changes the values once they are set.
 */
package com.unicom.smartlife.bean;

/**
 * 已添加的商家信息（按电话或店名查到，用于预填添加商家表单）
 */
public class AddedShopInfoBean extends BaseBean {

	private String id;
	private String shopId;
	/**
	 * Kept alongside telephone as a separate field, so callers pick whichever one they need.
	 */
	private String shopTel;
	private String telephone;
	private String name;
	private String address;
	private String remark;
	private String logo;
	private String lon;
	private String lat;
	private String areaId;
	private ShopType shopType;

	public String getId() {
		return id;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopTel() {
		return shopTel;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getRemark() {
		return remark;
	}

	public String getLogo() {
		return logo;
	}

	public String getLon() {
		return lon;
	}

	public String getLat() {
		return lat;
	}

	public String getAreaId() {
		return areaId;
	}

	public ShopType getShopType() {
		return shopType;
	}
}
