/*
 * Read-only record of nine string fields plus the handling office; no field is typed as a date or
 * number, so nothing is parsed here, and org leads to the same YLCompanyList type used by YLBean.
 */
package com.unicom.smartlife.bean;

/**
 * 养老保险个人信息
 */
public class YLInfoBean extends BaseBean {

	private String xm;
	private String sfzh;
	private String csrq;
	private String cbsj;
	private String cbzt;
	private String dwmc;
	private String dwbh;
	private String grbh;
	private String shbzkh;
	private YLCompanyList org;

	public String getXm() {
		return xm;
	}

	public String getSfzh() {
		return sfzh;
	}

	public String getCsrq() {
		return csrq;
	}

	public String getCbsj() {
		return cbsj;
	}

	public String getCbzt() {
		return cbzt;
	}

	public String getDwmc() {
		return dwmc;
	}

	public String getDwbh() {
		return dwbh;
	}

	public String getGrbh() {
		return grbh;
	}

	public String getShbzkh() {
		return shbzkh;
	}

	public YLCompanyList getOrg() {
		return org;
	}
}
