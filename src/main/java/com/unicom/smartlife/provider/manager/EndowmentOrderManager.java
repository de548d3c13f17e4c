/*
 * Submits a service order through the data provider in a full or a short form, and reports success
 * without data through OrderSuccess. Both forms use the inherited callback, so error replies
 * follow the base class handling.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;

public class EndowmentOrderManager extends DataManager {
	public void start(String CustomCode, String CustomName, String Tel,
			String Address, String DetailsAddress, String ServiceType,
			String Service, String ServiceDate, String EmergencyDegree,
			String Remark) {
		AppApplication.dataProvider.endowmentOrder(CustomCode, CustomName, Tel,
				Address, DetailsAddress, ServiceType, Service, ServiceDate,
				EmergencyDegree, Remark, getAjaxCallBack());
	}
	
	/**
	 * The short form sends empty strings for custom code, detailed address, emergency degree and
	 * remark, keeping the provider's argument order.
	 */
	public void start(String name, String tel,
			String Address, String ServiceType, String Service, String ServiceDate) {
		AppApplication.dataProvider.endowmentOrder("", name, tel, Address, "",
				ServiceType, Service, ServiceDate, "", "", getAjaxCallBack());
	}

	public EndowmentOrderManager(Context context) {
		super(context);

	}

	private EndowmentOrderListener dataListener;

	/**
	 * Null is stored as is, which turns the success callback off.
	 */
	public void setDataListener(EndowmentOrderListener dataListener) {
		this.dataListener = dataListener;
	}

	@Override
	public void onResultSuccess(Object data) throws JsonIOException {
		if (dataListener != null) {
			dataListener.OrderSuccess();
		}
	}

	public interface EndowmentOrderListener {
		public void OrderSuccess();
	}

}
