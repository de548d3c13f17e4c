/*
 * Read-only record of eleven string fields exposed through getters only; no field is typed as a
 * number or date, so any comparison must parse the text first, and nothing in this class assigns
 * the fields.
 */
package com.unicom.smartlife.bean;

/**
 * 驾驶证信息
 */
public class IllegalCardInfoBean extends BaseBean {

	private String xm;
	private String xb;
	private String dabh;
	private String sfzmhm;
	private String zjcx;
	private String qfrq;
	private String syrq;
	private String yxqs;
	private String yxqz;
	private String ljjf;
	private String fzjg;

	public String getXm() {
		return xm;
	}

	public String getXb() {
		return xb;
	}

	public String getDabh() {
		return dabh;
	}

	public String getSfzmhm() {
		return sfzmhm;
	}

	public String getZjcx() {
		return zjcx;
	}

	public String getQfrq() {
		return qfrq;
	}

	public String getSyrq() {
		return syrq;
	}

	public String getYxqs() {
		return yxqs;
	}

	public String getYxqz() {
		return yxqz;
	}

	public String getLjjf() {
		return ljjf;
	}

	public String getFzjg() {
		return fzjg;
	}
}
