/*
 * Holds one account record of short-named String fields plus a nested GJJOrgBean, each with plain
 * get and set methods, and is Serializable through BaseBean. No value is parsed or checked, and
 * unset fields read null.
 */
package com.unicom.smartlife.bean;

public class GJJBean extends BaseBean {

	private String id;
	private String xm;
	private String dwmc;
	private String sfzh;
	private String gzjs;
	private String dwjcbl;
	private String dwyje;
	private String gryje;
	private String jzny;
	private String gjjye;

	/**
	 * The organisation object is stored and returned by reference, so callers that share it see
	 * each other's changes. GJJOrgBean must also be Serializable for this bean to serialize.
	 */
	private GJJOrgBean org;

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getGzjs() {
		return gzjs;
	}

	public void setGzjs(String gzjs) {
		this.gzjs = gzjs;
	}

	public String getDwjcbl() {
		return dwjcbl;
	}

	public void setDwjcbl(String dwjcbl) {
		this.dwjcbl = dwjcbl;
	}

	public String getDwyje() {
		return dwyje;
	}

	public void setDwyje(String dwyje) {
		this.dwyje = dwyje;
	}

	public String getGryje() {
		return gryje;
	}

	public void setGryje(String gryje) {
		this.gryje = gryje;
	}

	public String getJzny() {
		return jzny;
	}

	public void setJzny(String jzny) {
		this.jzny = jzny;
	}

	public String getGjjye() {
		return gjjye;
	}

	public void setGjjye(String gjjye) {
		this.gjjye = gjjye;
	}

	public GJJOrgBean getOrg() {
		return org;
	}

	public void setOrg(GJJOrgBean org) {
		this.org = org;
	}

}
