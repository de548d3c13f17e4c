/*
 * Removes a licence record through the data provider and reports the result to the handler when
 * the request's callback succeeds.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class DelLicenseInfoParse extends DataParse {

	public DelLicenseInfoParse(@NonNull Context context, int failedCode,
			@NonNull Handler handler) {
		super(context, failedCode, handler);
	}

	/**
	 * The record is selected by License_file_no, not by the plate number that DelCarInfoParse
	 * uses. The value is forwarded without any check.
	 */
	public void start(String License_file_no) {
		AppApplication.dataProvider.delLicenseInfo(License_file_no,
				getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object target) throws JsonParseException {
		// The response body is never read, and only a null-payload SUCCESS message is sent.
		handlerMessage(Common.SUCCESS, null);
	}
}
