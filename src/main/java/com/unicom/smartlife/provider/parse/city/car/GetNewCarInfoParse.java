/*
 * Loads one page of entries from getXinCheZiXun and hands them to the handler as a list of
 * XinCheBean. Each call to start requests a single page, and onResultSuccess decodes that page.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.XinCheBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetNewCarInfoParse extends DataParse {

	public GetNewCarInfoParse(@NonNull Context context, int failedCode,
			@NonNull Handler handler) {
		super(context, failedCode, handler);
	}

	/**
	 * PageNo and PageSize are forwarded with no range check, so zero or negative values reach the
	 * provider. For example, start(2, 10) passes 2 and 10 as they are.
	 */
	public void start(int PageNo,int PageSize) {
		AppApplication.dataProvider.getXinCheZiXun(PageNo,PageSize,getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object target) throws JsonParseException {
			Type type = new TypeToken<List<XinCheBean>>() {
			}.getType();
			// Each reply posts only that page's items, so the receiver must keep the earlier pages
			// if it needs a combined list.
			ArrayList<XinCheBean> tempdata = (ArrayList<XinCheBean>) GsonUtil
					.getGson().fromJson(GsonUtil.getJson(target), type);
			handlerMessage(Common.SUCCESS, tempdata);
	}
}
