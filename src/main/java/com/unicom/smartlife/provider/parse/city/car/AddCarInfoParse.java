/*
 * Sends a new car record to the data provider and reports the outcome to a handler. start issues
 * the request with the callback from getAjaxCallBack, and onResultSuccess answers that request by
 * posting Common.SUCCESS through handlerMessage.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class AddCarInfoParse extends DataParse {

	public AddCarInfoParse(@NonNull Context context, int failedCode,
			@NonNull Handler handler) {
		super(context, failedCode, handler);
	}

	/**
	 * All thirteen strings go unchanged and in the same order to addDuleCar. Swapping two of them
	 * still compiles but sends the wrong fields, so keep this order matched to that method.
	 */
	public void start(String ID, String Member_id, String Car_brand,
			String Car_model, String Car_model_para, String Car_license_no,
			String Car_id, String Car_color, String Purchase_year,
			String Owner_phone,String Car_memo, String Creattime,String Car_type) {
		AppApplication.dataProvider.addDuleCar(ID, Member_id, Car_brand,
				Car_model, Car_model_para, Car_license_no, Car_id, Car_color,
				Purchase_year, Owner_phone,Car_memo, Creattime,Car_type,
				getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object target) throws JsonParseException {
		// The response body is ignored, and the handler gets code SUCCESS with null.
		handlerMessage(Common.SUCCESS, null);
	}
}
