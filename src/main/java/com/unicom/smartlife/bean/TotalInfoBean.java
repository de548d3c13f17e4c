/*
 * Gathers the household bindings for four services into one object, with an int state and a list
 * of entries for each service. Unlike the other beans here it does not extend BaseBean. Each list
 * is null until its setter runs.
 */
package com.unicom.smartlife.bean;

import java.util.List;

public class TotalInfoBean {

	/**
	 * A new instance holds 0 in all four states, which the codes list as bound rather than -1 for
	 * no data. The real state must therefore be set before it is read.
	 */
	int gasBindState;//燃气绑定   -1无绑定数据，0.绑定，1.解绑
	int  waterBindState;//居安宝绑定   -1无绑定数据，0.绑定，1.解绑
	int  houseFunBindState;//房信宝绑定   -1无绑定数据，0.绑定，1.解绑
	int  insuranceBindState;//保险绑定 -1无绑定数据，0.绑定，1.解绑
	/**
	 * waterList holds WaterListBean rows. The gas, insurance and house lists declared further down
	 * follow the same pattern with their own element types.
	 */
	List<WaterListBean> waterList;
	public int getGasBindState() {
		return gasBindState;
	}
	public void setGasBindState(int gasBindState) {
		this.gasBindState = gasBindState;
	}
	public int getWaterBindState() {
		return waterBindState;
	}
	public void setWaterBindState(int waterBindState) {
		this.waterBindState = waterBindState;
	}
	public int getHouseFunBindState() {
		return houseFunBindState;
	}
	public void setHouseFunBindState(int houseFunBindState) {
		this.houseFunBindState = houseFunBindState;
	}
	public int getInsuranceBindState() {
		return insuranceBindState;
	}
	public void setInsuranceBindState(int insuranceBindState) {
		this.insuranceBindState = insuranceBindState;
	}
	public List<WaterListBean> getWaterList() {
		return waterList;
	}
	public void setWaterList(List<WaterListBean> waterList) {
		this.waterList = waterList;
	}
	public List<GasListBean> getGasList() {
		return gasList;
	}
	public void setGasList(List<GasListBean> gasList) {
		this.gasList = gasList;
	}
	public List<InsuranceListBean> getInsuranceList() {
		return insuranceList;
	}
	public void setInsuranceList(List<InsuranceListBean> insuranceList) {
		this.insuranceList = insuranceList;
	}
	public List<HouseFunListBean> getHouseFunList() {
		return houseFunList;
	}
	public void setHouseFunList(List<HouseFunListBean> houseFunList) {
		this.houseFunList = houseFunList;
	}
	/**
	 * These fields are declared after the accessors that use them, which Java allows; field order
	 * has no effect on behaviour.
	 */
	List<GasListBean> gasList;
	List<InsuranceListBean> insuranceList;
	List<HouseFunListBean> houseFunList;


	
	
}
