/*
 * Requests one page of news for a category and region through the shared
 * AppApplication.dataProvider. It then turns the response into a list of NewsBean2 and posts that
 * list to the handler with Common.SUCCESS. start sends the request with the callback from
 * getAjaxCallBack; onResultSuccess overrides the DataParse hook that handles the payload.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetNewsListParse extends DataParse {

	public GetNewsListParse(@NonNull Context context, int requestCode,
			@NonNull Handler handler) {
		super(context, requestCode, handler);
	}

	public void start(int pageNo, int pageSize,String categoryId,String region_id) {
		AppApplication.dataProvider
				.getNewsList(pageNo, pageSize, categoryId,region_id, getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {
		// The anonymous TypeToken subclass keeps the generic List<NewsBean2> type, so Gson builds
		// NewsBean2 elements and not untyped maps.
		Type dataType = new TypeToken<List<NewsBean2>>() {
		}.getType();
		data = (ArrayList<NewsBean2>) GsonUtil.getGson().fromJson(
				GsonUtil.getJson(t), dataType);
		handlerMessage(Common.SUCCESS, data);
	}

	/**
	 * Holds the most recently parsed list and is overwritten on every successful response.
	 */
	ArrayList<NewsBean2> data;

}
