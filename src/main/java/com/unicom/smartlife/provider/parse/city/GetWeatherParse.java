/*
 * Fetches the weather for a city id and posts a WeatherBean to the handler with Common.SUCCESS.
 * The request-start hook is overridden as a no-op, so the inherited DataParse start behaviour is
 * skipped for this parser.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.WeatherBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetWeatherParse extends DataParse{
	public GetWeatherParse(@NonNull Context context, int requestCode,
			@NonNull Handler handler) {
		super(context, requestCode, handler);
	}

	/**
	 * Nothing runs when this request begins.
	 */
	@Override
	protected void onAjaxStart() {
	}

	public void start(String cityid) {
		AppApplication.dataProvider.getWeather(cityid, getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {
		// The GsonUtil.getJson result goes straight to getObject, without the toString step used
		// in GetShopCategoryListParse.
		data=(WeatherBean) GsonUtil.getObject(GsonUtil.getJson(t),WeatherBean.class);
		handlerMessage(Common.SUCCESS, data);
	}
	private WeatherBean data;
}
