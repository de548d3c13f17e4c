/*
 * Holds one group-buying deal row together with list ordering, paging and highlight flags in a
 * single mutable object. Every deal attribute is kept as a String exactly as supplied, including
 * prices, counts, score and times, so any arithmetic or sorting needs parsing by the caller. Each
 * getter returns its field unchanged and each setter overwrites it, with no validation and no
 * derived values. Until a setter runs, Strings stay null, booleans false and numbers zero.
 */
package com.unicom.smartlife.bean;

public class RowsBean extends BaseBean{

	/**
	 * The deal attributes from here to shopid are all plain Strings. A price such as "99.00" must
	 * be parsed before it can be compared, and an attribute that was never set reads as null.
	 */
	String dealid;//团购ID
	String image;//团购图片
	String tinyimage;//小图
	String title;//团购标题
	String description;//团购描述
	String marketprice;//市场价格
	String c;//货币标识
	String currentprice;//现价
	String promotionprice;//返现或折扣
	String salenum;//已售份数
	String commentnum;//评论数
	String score;//平均评分
	String dealurl;//团购地址
	String dealmurl;//团购地址
	String publishtime;//团购上线时间
	String purchasedeadline;//团购过期时间
	String isreservationrequired;
	String distance;
	String shopnum;
	String cityid; 
	String districtid;
	String catid;
	String subcatid;
	String shopid;
	
	String source;

	/**
	 * These four fields carry list state rather than deal data. They start as false, false, 0 and
	 * 0, so a caller that never sets pageSize sees a page size of zero.
	 */
	boolean descOrder;//是否按照降序排列  
	boolean paginating;//是否正在分页  
	int pageNo;//页码  
	int pageSize;//页大小 
	
	/**
	 * lnglat is a single String, so any split into longitude and latitude happens outside this
	 * class.
	 */
	String lnglat;
	/**
	 * dist is a double while distance above is a String. They are separate fields, and setting one
	 * never updates the other.
	 */
	double dist;
	
	
	public double getDist() {
		return dist;
	}

	public void setDist(double dist) {
		this.dist = dist;
	}

	public String getLnglat() {
		return lnglat;
	}

	public void setLnglat(String lnglat) {
		this.lnglat = lnglat;
	}

	/**
	 * The field is named isHighlight but its accessors are isHighlight() and setHighlight(), so
	 * bean-style property lookup sees a property named highlight.
	 */
	boolean isHighlight;//是否高亮显示  

	public String getDealid() {
		return dealid;
	}

	public void setDealid(String dealid) {
		this.dealid = dealid;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTinyimage() {
		return tinyimage;
	}

	public void setTinyimage(String tinyimage) {
		this.tinyimage = tinyimage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMarketprice() {
		return marketprice;
	}

	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public String getCurrentprice() {
		return currentprice;
	}

	public void setCurrentprice(String currentprice) {
		this.currentprice = currentprice;
	}

	public String getPromotionprice() {
		return promotionprice;
	}

	public void setPromotionprice(String promotionprice) {
		this.promotionprice = promotionprice;
	}

	public String getSalenum() {
		return salenum;
	}

	public void setSalenum(String salenum) {
		this.salenum = salenum;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getDealurl() {
		return dealurl;
	}

	public void setDealurl(String dealurl) {
		this.dealurl = dealurl;
	}

	public String getDealmurl() {
		return dealmurl;
	}

	public void setDealmurl(String dealmurl) {
		this.dealmurl = dealmurl;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}

	public String getPurchasedeadline() {
		return purchasedeadline;
	}

	public void setPurchasedeadline(String purchasedeadline) {
		this.purchasedeadline = purchasedeadline;
	}

	public String getIsreservationrequired() {
		return isreservationrequired;
	}

	public void setIsreservationrequired(String isreservationrequired) {
		this.isreservationrequired = isreservationrequired;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getShopnum() {
		return shopnum;
	}

	public void setShopnum(String shopnum) {
		this.shopnum = shopnum;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getDistrictid() {
		return districtid;
	}

	public void setDistrictid(String districtid) {
		this.districtid = districtid;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getSubcatid() {
		return subcatid;
	}

	public void setSubcatid(String subcatid) {
		this.subcatid = subcatid;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public boolean isDescOrder() {
		return descOrder;
	}

	public void setDescOrder(boolean descOrder) {
		this.descOrder = descOrder;
	}

	public boolean isHighlight() {
		return isHighlight;
	}

	public void setHighlight(boolean isHighlight) {
		this.isHighlight = isHighlight;
	}

	public boolean isPaginating() {
		return paginating;
	}

	public void setPaginating(boolean paginating) {
		this.paginating = paginating;
	}

	public int getPageNo() {
		return pageNo;
	}

	/**
	 * The value is stored as given with no lower bound, so zero or negative page numbers are
	 * accepted unchanged.
	 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	
}
