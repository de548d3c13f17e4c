/*
 * Sends a password change for a member and reports only the outcome. start hands the request to
 * the shared data provider with the inherited callback, and a success reply calls
 * changePasswordSuccess without using the reply data. Errors and failures go to the base class
 * state listener.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.unicom.smartlife.AppApplication;

public class ChangePasswordManager extends DataManager {

	public void start(String memberid, String oldpassword, String newpassword) {
		AppApplication.dataProvider.changePsw(memberid, oldpassword, newpassword, getAjaxCallBack());
	}
	
	private ChangePasswordListener datalListener;
	
	/**
	 * A null argument is ignored, so a listener once set cannot be cleared here.
	 */
	public void setDatalListener(ChangePasswordListener datalListener) {
		if(datalListener != null) {
			this.datalListener = datalListener;
		}
	}
	
	public ChangePasswordManager(Context context) {
		super(context);
	}

	@Override
	public void onResultSuccess(Object data) throws JsonIOException {
		if(datalListener != null) {
			datalListener.changePasswordSuccess();
		}
	}
	
	public interface ChangePasswordListener {
		public void changePasswordSuccess();
	}
}
