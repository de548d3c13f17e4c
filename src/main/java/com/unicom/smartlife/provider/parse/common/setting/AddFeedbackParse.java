/*
 * Sends feedback text plus contact details through addFeedback and turns a successful reply into a
 * SUCCESS message with no data. Callers construct it with their handler and event type, then call
 * start once per submission.
 */
package com.unicom.smartlife.provider.parse.common.setting;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class AddFeedbackParse extends DataParse {

	public AddFeedbackParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	/**
	 * The three strings reach addFeedback unchanged and in this order, and nothing here checks
	 * them for null or empty values.
	 */
	public void start(String content,String contact,String phone) {
		AppApplication.dataProvider.addFeedback(content,contact,phone,getAjaxCallBack());
	}
	/**
	 * Success posts SUCCESS with null; no body is read.
	 */
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		handlerMessage(Common.SUCCESS, null);
	}

}
