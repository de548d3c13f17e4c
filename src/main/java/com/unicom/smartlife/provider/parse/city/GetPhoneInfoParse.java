/*
 * Fetches the phone info list and delivers it to the handler with Common.SUCCESS as an ArrayList
 * of MainLeftPhoneInfoBean. start issues the request via AppApplication.dataProvider.
 * onResultSuccess converts the payload with GsonUtil and stores it in data before posting.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.MainLeftPhoneInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetPhoneInfoParse extends DataParse {
	public GetPhoneInfoParse(@NonNull Context context, int requestCode,
			@NonNull Handler handler) {
		super(context, requestCode, handler);
	}

	public void start(String cityid) {
		AppApplication.dataProvider.getPhoneInfo(getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {
		// The token asks for ArrayList explicitly, so the object Gson creates matches the
		// ArrayList cast on the next line.
		Type dataType = new TypeToken<ArrayList<MainLeftPhoneInfoBean>>() {
		}.getType();
		data = (ArrayList<MainLeftPhoneInfoBean>) GsonUtil.getGson()
				.fromJson(GsonUtil.getJson(t), dataType);
		handlerMessage(Common.SUCCESS, data);
	}

	/**
	 * Last delivered list, replaced on each success.
	 */
	private ArrayList<MainLeftPhoneInfoBean> data;
}
