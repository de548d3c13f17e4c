/*
 * Flat record for one housing fund list row: unit and personal accounts, monthly contribution
 * amounts, contribution ratio and salary base, all as strings. It does not extend BaseBean and has
 * no logic beyond its accessors.
 */
package com.unicom.smartlife.bean;

public class HouseFunListBean {

	/**
	 * Package access lets code in the same package set these fields without the setters.
	 */
	String id;// 绑定id

	String dwzh;// 单位账号

	String dwmc;// 单位名称

	String grzh;// 个人账号

	String dwyje;// 单位月缴存额

	/**
	 * The ratio stays as text in whatever form it arrives; no percentage conversion is done here.
	 */
	String grjjbl;// 个人缴存比例

	String gzjs;// 个人工资基数

	String queryEndDate;// 查询结束时间

	String gryje;// 个人月缴存额

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQueryEndDate() {
		return queryEndDate;
	}

	public void setQueryEndDate(String queryEndDate) {
		this.queryEndDate = queryEndDate;
	}

	public String getDwzh() {
		return dwzh;
	}

	public void setDwzh(String dwzh) {
		this.dwzh = dwzh;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public String getGrzh() {
		return grzh;
	}

	public void setGrzh(String grzh) {
		this.grzh = grzh;
	}

	public String getGzjs() {
		return gzjs;
	}

	public void setGzjs(String gzjs) {
		this.gzjs = gzjs;
	}

	public String getDwyje() {
		return dwyje;
	}

	public void setDwyje(String dwyje) {
		this.dwyje = dwyje;
	}

	public String getGrjjbl() {
		return grjjbl;
	}

	public void setGrjjbl(String grjjbl) {
		this.grjjbl = grjjbl;
	}

	public String getGryje() {
		return gryje;
	}

	public void setGryje(String gryje) {
		this.gryje = gryje;
	}

}
