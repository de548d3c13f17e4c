/*
 * Sends a bind request with user id, bank id, name, password and flag through YLbind, and posts
 * SUCCESS with no data when it succeeds.
 */
package com.unicom.smartlife.provider.parse.life.check.endowment;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class BindYLParse extends DataParse {

	public BindYLParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	/**
	 * All five values pass through unchanged and in this order. The password is forwarded exactly
	 * as given.
	 */
	public void start(String userId,String bankId,String name,String  password,String flag) {
		AppApplication.dataProvider.YLbind(userId,bankId,name,password,flag,getAjaxCallBack());
	}
	/**
	 * Success posts SUCCESS with null; no body is read.
	 */
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		handlerMessage(Common.SUCCESS, null);
	}

}
