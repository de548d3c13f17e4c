/*
 * Carries the area list and the organisation list together. Both stay null until set, and the
 * getters return the stored lists themselves rather than copies.
 */
package com.unicom.smartlife.bean;

import java.util.ArrayList;

public class GJJSearchListBean extends BaseBean {

	private ArrayList<GJJAreaBean> areaList;
	private ArrayList<GJJOrgBean> orgList;

	public ArrayList<GJJAreaBean> getAreaList() {
		return areaList;
	}

	public void setAreaList(ArrayList<GJJAreaBean> areaList) {
		this.areaList = areaList;
	}

	public ArrayList<GJJOrgBean> getOrgList() {
		return orgList;
	}

	public void setOrgList(ArrayList<GJJOrgBean> orgList) {
		this.orgList = orgList;
	}

}
