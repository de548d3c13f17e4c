/*
 * Bundles the area list and the company list used for a gas search; each setter keeps the caller's
 * list object itself rather than a copy.
 */
package com.unicom.smartlife.bean;

import java.util.ArrayList;

public class GasSearchListBean extends BaseBean {
	private ArrayList<GasAreaBean> areaList;
	private ArrayList<GasCompanyBean> orgList;
	public ArrayList<GasAreaBean> getAreaList() {
		return areaList;
	}
	public void setAreaList(ArrayList<GasAreaBean> areaList) {
		this.areaList = areaList;
	}
	public ArrayList<GasCompanyBean> getOrgList() {
		return orgList;
	}
	public void setOrgList(ArrayList<GasCompanyBean> orgList) {
		this.orgList = orgList;
	}
	
}
