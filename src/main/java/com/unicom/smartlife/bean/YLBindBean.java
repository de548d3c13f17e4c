/*
 * Pairs an area list and an organisation list for binding; both are stored by reference and stay
 * null until set. The explicit constructor only calls the BaseBean constructor.
 */
package com.unicom.smartlife.bean;

import java.util.ArrayList;

/**
 * 铱灵绑定bean
 */
public class YLBindBean extends BaseBean {
	private ArrayList<YLCityListBean> areaList;
	private ArrayList<YLCompanyList> orgList;
	
	public YLBindBean() {
		super();
	}
	public ArrayList<YLCityListBean> getAreaList() {
		return areaList;
	}
	public void setAreaList(ArrayList<YLCityListBean> areaList) {
		this.areaList = areaList;
	}
	public ArrayList<YLCompanyList> getOrgList() {
		return orgList;
	}
	public void setOrgList(ArrayList<YLCompanyList> orgList) {
		this.orgList = orgList;
	}
	
	
}
