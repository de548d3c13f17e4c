/*
 * Loads either the city list or, for a given city id, the organization list, and posts each reply
 * as a GasSearchListBean. The no-argument start calls getYLCity, while start(cityId) calls
 * getYLOrg.
 */
package com.unicom.smartlife.provider.parse.life.check.endowment;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.GasSearchListBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetYLCityOrOrgParse extends DataParse {

	public GetYLCityOrOrgParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	/**
	 * Takes no input, so the city request carries only the inherited callback.
	 */
	public void start() {
		AppApplication.dataProvider.getYLCity(getAjaxCallBack());
	}
	
	/**
	 * cityId goes to getYLOrg unchanged, and nothing checks it for null or empty.
	 */
	public void start(String cityId) {
		AppApplication.dataProvider.getYLOrg(cityId,getAjaxCallBack());
	}
	
	/**
	 * Both overloads share this method, so city and org replies must both fit GasSearchListBean
	 * and post the same code SUCCESS.
	 */
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		GasSearchListBean data = (GasSearchListBean)GsonUtil.getGson().fromJson(GsonUtil.getJson(result), GasSearchListBean.class);
		handlerMessage(Common.SUCCESS, data);
	}

}
