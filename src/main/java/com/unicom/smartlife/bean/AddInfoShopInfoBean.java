/*
 * Holds one shop record as plain fields, each with a getter and setter, and is Serializable
 * through BaseBean. Every value is a String except shopType1, which nests a ShopType object. No
 * method validates, parses or derives anything, so each getter returns exactly what was last set,
 * or null if nothing was.
 */
package com.unicom.smartlife.bean;

public class AddInfoShopInfoBean extends BaseBean {

	/**
	 * Fields are package-private, so other classes in this package can read and write them without
	 * going through the accessors.
	 */
	String id;
	String shopName;
	String tel;
	String shopAddress;
	String shopCity;
	String shopCountry;
	String shopStreet;
	String shopMemo;
	String shopStatus;
	String shopTag;
	/**
	 * Coordinates and counts are stored as text. Callers must parse them before any numeric use,
	 * and a null or non-numeric value will fail there, not here.
	 */
	String shopX;
	String shopY;
	String shopCount;
	String fouceCount;
	String shopValueAdd;
	String areaId;
	String simg;
	ShopType shopType1;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public String getShopCity() {
		return shopCity;
	}

	public void setShopCity(String shopCity) {
		this.shopCity = shopCity;
	}

	public String getShopCountry() {
		return shopCountry;
	}

	public void setShopCountry(String shopCountry) {
		this.shopCountry = shopCountry;
	}

	public String getShopStreet() {
		return shopStreet;
	}

	public void setShopStreet(String shopStreet) {
		this.shopStreet = shopStreet;
	}

	public String getShopMemo() {
		return shopMemo;
	}

	public void setShopMemo(String shopMemo) {
		this.shopMemo = shopMemo;
	}

	public String getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(String shopStatus) {
		this.shopStatus = shopStatus;
	}

	public String getShopTag() {
		return shopTag;
	}

	public void setShopTag(String shopTag) {
		this.shopTag = shopTag;
	}

	public String getShopX() {
		return shopX;
	}

	public void setShopX(String shopX) {
		this.shopX = shopX;
	}

	public String getShopY() {
		return shopY;
	}

	public void setShopY(String shopY) {
		this.shopY = shopY;
	}

	public String getShopCount() {
		return shopCount;
	}

	public void setShopCount(String shopCount) {
		this.shopCount = shopCount;
	}

	public String getFouceCount() {
		return fouceCount;
	}

	public void setFouceCount(String fouceCount) {
		this.fouceCount = fouceCount;
	}

	public String getShopValueAdd() {
		return shopValueAdd;
	}

	public void setShopValueAdd(String shopValueAdd) {
		this.shopValueAdd = shopValueAdd;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getSimg() {
		return simg;
	}

	public void setSimg(String simg) {
		this.simg = simg;
	}

	/**
	 * Returns the nested ShopType by reference, so changes made through it also show in this bean.
	 */
	public ShopType getShopType1() {
		return shopType1;
	}

	public void setShopType1(ShopType shopType1) {
		this.shopType1 = shopType1;
	}

}
