/*
 * Fetches the licences tied to an owner's phone number and posts them to the handler as a list of
 * DetailDulesCardBean. This follows the same request-then-decode path as GetCarListParse.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.DetailDulesCardBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetLicenseListParse extends DataParse {
	public GetLicenseListParse(@NonNull Context context, int failedCode,
			@NonNull Handler handler) {
		super(context, failedCode, handler);
	}

	/**
	 * The phone number is the only lookup key passed to getDuleCard. It is sent without
	 * validation.
	 */
	public void start(String owner_phone) {
		AppApplication.dataProvider
				.getDuleCard(owner_phone, getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object target) throws JsonParseException {
		Type type = new TypeToken<List<DetailDulesCardBean>>() {
		}.getType();
		// If the JSON text is the literal null, Gson returns null, so tempdata, and with it the
		// message object, can be null even on SUCCESS.
		ArrayList<DetailDulesCardBean> tempdata = (ArrayList<DetailDulesCardBean>) GsonUtil
				.getGson().fromJson(GsonUtil.getJson(target), type);
		handlerMessage(Common.SUCCESS, tempdata);
	}
}
