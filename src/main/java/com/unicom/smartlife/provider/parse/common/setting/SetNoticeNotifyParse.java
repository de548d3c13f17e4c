/*
 * Saves a member's notice-notification setting through setNoticeNotify. On success it posts a
 * SUCCESS message that carries no data.
 */
package com.unicom.smartlife.provider.parse.common.setting;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class SetNoticeNotifyParse extends DataParse {

	public SetNoticeNotifyParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	/**
	 * memberId and val are passed through in that order with no checks.
	 */
	public void start(String memberId,String val) {
		AppApplication.dataProvider.setNoticeNotify(memberId,val,getAjaxCallBack());
	}
	/**
	 * No body is parsed; success posts SUCCESS with null.
	 */
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		handlerMessage(Common.SUCCESS, null);
	}

}
