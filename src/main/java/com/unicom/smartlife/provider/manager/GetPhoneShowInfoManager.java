/*
 * Fetches phone info entries through the data provider, parses them into MainLeftPhoneInfoBean
 * objects and hands the list to a listener. The last list is kept in data, and errors go to the
 * base class state listener.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.MainLeftPhoneInfoBean;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetPhoneShowInfoManager extends DataManager {
	public void start(String areaid) {
		// The provider call takes no parameters besides the callback, so every call asks for the
		// same list.
		AppApplication.dataProvider.getPhoneInfo(getAjaxCallBack());
	}

	private ArrayList<MainLeftPhoneInfoBean> data;

	public GetPhoneShowInfoManager(Context context) {
		super(context);

	}

	private PhoneInfoListener dataListener;

	/**
	 * Null is stored as is, which stops the success callback.
	 */
	public void setDataListener(PhoneInfoListener dataListener) {
		this.dataListener = dataListener;
	}

	@Override
	public void onResultSuccess(Object obj) throws JsonIOException {
		// The TypeToken lets Gson build a typed ArrayList from the reply data after it is turned
		// back into JSON text.
		Type dataType = new TypeToken<ArrayList<MainLeftPhoneInfoBean>>() {
		}.getType();
		data = GsonUtil.getGson().fromJson(
				GsonUtil.getJson(obj), dataType);
		if (dataListener != null) {
			dataListener.getPhoneInfo(data);
		}
	}

	public interface PhoneInfoListener {
		public void getPhoneInfo(ArrayList<MainLeftPhoneInfoBean> data);
	}

}
