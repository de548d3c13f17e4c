/*
 * Queries info with username, city code, sfzh and password via getYLInfo, and posts the reply as a
 * List of YLInfoBean. The reply is rendered to JSON text by GsonUtil.getJson and parsed by the
 * shared Gson with a generic type token, so each element becomes a bean.
 */
package com.unicom.smartlife.provider.parse.life.check.endowment;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.YLInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class GetYLInfoParse extends DataParse {

	public GetYLInfoParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	/**
	 * The four strings pass through in this order with no checks.
	 */
	public void start(String username,String cityCode,String sfzh,String psw) {
		AppApplication.dataProvider.getYLInfo(username,cityCode,sfzh,psw,getAjaxCallBack());
	}
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		Type type = new TypeToken<List<YLInfoBean>>() {
		}.getType();
		List<YLInfoBean> data = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), type);
		handlerMessage(Common.SUCCESS, data);
	}

}
