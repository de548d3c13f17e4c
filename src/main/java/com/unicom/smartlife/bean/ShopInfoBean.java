/*
 * Holds one shop's profile as a mutable bean: identity, contact, address parts, coordinates,
 * counters, category and image fields. Nearly every field is a String copied in and out by plain
 * accessors, including the coordinates and counters. The one computed member, getDescUrl, joins
 * areaId, shopType and id into a page address. Those three fields must be set first for it to
 * yield a usable link.
 */
package com.unicom.smartlife.bean;

public class ShopInfoBean extends BaseBean{

	String id;//店铺ID
	String shopName;//店铺名
	String tel;//电话
	String telImg;//电话图
	String shopAddress;//地址
	String shopCity;
	String shopCountry;
	String shopStreet;
	String shopMemo;//店铺描述
	String shopStatus;
	String shopTag;
	/**
	 * shopX and shopY are Strings, so callers must parse them before any distance or map use.
	 */
	String shopX;
	String shopY;
	String shopCount;//喜欢
	String fouceCount;//关注
	String shopValueAdd;//额外价值
	String areaId;
	String simg;//logo
	/**
	 * shopType is the String category that getDescUrl puts into the URL path. shopType1 below is a
	 * separate ShopType object, and setting one leaves the other untouched.
	 */
	String shopType;//大类
	String sign;
	ShopType shopType1;
	String imgUrl;
	String queriesNum;//查询数
	String authentication;
	String score;
	String menhuUrl;
	/**
	 * shopTel is its own field beside tel and telImg, and no accessor copies a value between them.
	 */
	String shopTel;
	String shopDesc;//简介
	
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
	public String getTelImg() {
		return telImg;
	}
	public void setTelImg(String telImg) {
		this.telImg = telImg;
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
	public String getShopType() {
		return shopType;
	}
	public void setShopType(String shopType) {
		this.shopType = shopType;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public ShopType getShopType1() {
		return shopType1;
	}
	public void setShopType1(ShopType shopType1) {
		this.shopType1 = shopType1;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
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
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getMenhuUrl() {
		return menhuUrl;
	}
	public void setMenhuUrl(String menhuUrl) {
		this.menhuUrl = menhuUrl;
	}
	public String getShopTel() {
		return shopTel;
	}
	public void setShopTel(String shopTel) {
		this.shopTel = shopTel;
	}
	public String getShopDesc() {
		return shopDesc;
	}
	public void setShopDesc(String shopDesc) {
		this.shopDesc = shopDesc;
	}
	
	/**
	 * Builds the address by string concatenation on a fixed host and path prefix: areaId, then
	 * shopType, then id, separated by slashes and ending in ".html". With areaId "12", shopType
	 * "3" and id "45" the tail is "/12/3/45.html". A field that is still null is written as the
	 * text "null". No value is encoded, so a slash or space inside one changes the path.
	 */
	public String getDescUrl() {
		String url="http://203.0.113.1:80/mobile/shop_info/desc/"+getAreaId()+"/"+getShopType()+"/"+getId()+".html";
		return url;
	}
	
	
}
