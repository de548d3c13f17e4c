/*
 * Sends a member's city-notification value through updateCityNotify and posts SUCCESS with a null
 * payload once the call succeeds.
 */
package com.unicom.smartlife.provider.parse.common.setting;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class UpdateCityChangedParse extends DataParse {

	public UpdateCityChangedParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	/**
	 * memberId and val go to updateCityNotify in that order, unchecked.
	 */
	public void start(String memberId,String val) {
		AppApplication.dataProvider.updateCityNotify(memberId,val,getAjaxCallBack());
	}
	/**
	 * No response body is read; success posts SUCCESS with null.
	 */
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		handlerMessage(Common.SUCCESS, null);
	}

}
