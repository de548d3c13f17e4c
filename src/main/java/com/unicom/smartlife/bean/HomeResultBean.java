/*
 * Aggregates the home screen's content blocks: two lists and three single sub-beans. Each block is
 * set and read on its own through plain accessors. Any block never set stays null, so readers must
 * check each one before use.
 */
package com.unicom.smartlife.bean;

import java.util.ArrayList;

public class HomeResultBean extends BaseBean {
	/**
	 * Declared as ArrayList rather than List, so the setter accepts only that concrete type.
	 */
	private ArrayList<HomeCaipiaoBean> caipiao;
	private ArrayList<HomeDianyingBean> dianying;
	private HomeXingzuoBean xingzuo;
	private HomeYunshiBean yunshi;
	private HomeJinriBean jinri;

	public ArrayList<HomeCaipiaoBean> getCaipiao() {
		return caipiao;
	}

	public void setCaipiao(ArrayList<HomeCaipiaoBean> caipiao) {
		this.caipiao = caipiao;
	}

	public ArrayList<HomeDianyingBean> getDianying() {
		return dianying;
	}

	public void setDianying(ArrayList<HomeDianyingBean> dianying) {
		this.dianying = dianying;
	}

	public HomeXingzuoBean getXingzuo() {
		return xingzuo;
	}

	public void setXingzuo(HomeXingzuoBean xingzuo) {
		this.xingzuo = xingzuo;
	}

	public HomeYunshiBean getYunshi() {
		return yunshi;
	}

	public void setYunshi(HomeYunshiBean yunshi) {
		this.yunshi = yunshi;
	}

	public HomeJinriBean getJinri() {
		return jinri;
	}

	public void setJinri(HomeJinriBean jinri) {
		this.jinri = jinri;
	}

}
