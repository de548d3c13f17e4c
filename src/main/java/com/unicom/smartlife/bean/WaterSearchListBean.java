/*
 * Bundles an area list and an organisation list for selection. Each is an ArrayList stored and
 * returned by reference, and each is null until set.
 */
package com.unicom.smartlife.bean;

import java.util.ArrayList;

/**
 * 水务的 城市列表和公司列表
 *
 */
public class WaterSearchListBean extends BaseBean{
	
	private ArrayList<WaterAreaBean> areaList;
	private ArrayList<WaterCompanyBean> orgList;
	
	public ArrayList<WaterAreaBean> getAreaList() {
		return areaList;
	}
	/**
	 * The setter keeps the caller's list itself, so later additions to that list appear through
	 * getAreaList.
	 */
	public void setAreaList(ArrayList<WaterAreaBean> areaList) {
		this.areaList = areaList;
	}
	public ArrayList<WaterCompanyBean> getOrgList() {
		return orgList;
	}
	public void setOrgList(ArrayList<WaterCompanyBean> orgList) {
		this.orgList = orgList;
	}
}
