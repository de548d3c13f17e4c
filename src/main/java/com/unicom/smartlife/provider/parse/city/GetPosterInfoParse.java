/*
 * Loads poster entries and posts them to the handler with Common.SUCCESS as an ArrayList of
 * PosterInfoBean. Error code 10005 becomes a success message carrying null, so receivers must
 * null-check the payload instead of treating that code as a failure. Every other error goes to the
 * DataParse default.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.PosterInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 *  获取海报信息
 */
public class GetPosterInfoParse extends DataParse {

	public GetPosterInfoParse(@NonNull Context context, int requestCode,
			@NonNull Handler handler) {
		super(context, requestCode, handler);
	}

	public void start() {
		AppApplication.dataProvider.getPosterInfo(getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {
		// The captured generic type lets Gson fill the list with PosterInfoBean objects.
		Type dataType = new TypeToken<ArrayList<PosterInfoBean>>() {
		}.getType();
		data = (ArrayList<PosterInfoBean>) GsonUtil.getGson().fromJson(
				GsonUtil.getJson(t), dataType);
		handlerMessage(Common.SUCCESS, data);
	}
	@Override
	protected void onResultError(String errorNo, String strMsg) {
		// With the literal written first, a null errorNo goes to the else branch instead of
		// throwing.
		if ("10005".equals(errorNo)) {
			handlerMessage(Common.SUCCESS, null);
		} else {
			super.onResultError(errorNo, strMsg);
		}
	}

	ArrayList<PosterInfoBean> data;

}
