/*
 * Fetches the cars tied to an owner's phone number and hands them to the handler as a list of
 * DetailDulesCarBean. start sends the request, and onResultSuccess turns the reply object back
 * into JSON and deserialises it.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.DetailDulesCarBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetCarListParse extends DataParse {
	public GetCarListParse(@NonNull Context context, int failedCode,
			@NonNull Handler handler) {
		super(context, failedCode, handler);
	}

	public void start(String owner_phone) {
		AppApplication.dataProvider.getDuleCar(owner_phone, getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object target) throws JsonParseException {
		// The anonymous TypeToken subclass keeps the List element type that erasure would
		// otherwise drop, so Gson builds DetailDulesCarBean items instead of generic maps.
		Type type = new TypeToken<List<DetailDulesCarBean>>() {
		}.getType();
		// For a List type, Gson creates an ArrayList by default, which is why this cast holds. For
		// example, a JSON array of two objects becomes a two-element list.
		ArrayList<DetailDulesCarBean> tempdata = (ArrayList<DetailDulesCarBean>) GsonUtil
				.getGson().fromJson(GsonUtil.getJson(target), type);
		handlerMessage(Common.SUCCESS, tempdata);
	}
}
