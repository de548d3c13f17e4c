/*
 * Deletes a car through the data provider by its plate number and posts SUCCESS to the handler
 * once the reply is handled.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class DelCarInfoParse extends DataParse {

	public DelCarInfoParse(@NonNull Context context, int failedCode,
			@NonNull Handler handler) {
		super(context, failedCode, handler);
	}

	/**
	 * The plate number is the only value given to delCarInfo besides the callback, and it is not
	 * checked here, so null or empty input is sent as given.
	 */
	public void start(String Car_license_no) {
		AppApplication.dataProvider.delCarInfo(Car_license_no,getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object target) throws JsonParseException {
		// Every parser here posts SUCCESS, so the handler must know which request it started.
		handlerMessage(Common.SUCCESS, null);
	}
}
