/*
 * Fetches update-version data for a given type string and posts it as a VersionBean. The reply is
 * first rendered to JSON text by GsonUtil.getJson, then mapped onto the bean class by
 * GsonUtil.getObject before being posted with SUCCESS.
 */
package com.unicom.smartlife.provider.parse.common.setting;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.VersionBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetVersionInfoParse extends DataParse {

	public GetVersionInfoParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	/**
	 * The type argument is forwarded to getUpdateVersion as is, followed by the inherited
	 * callback.
	 */
	public void start(String type) {
		AppApplication.dataProvider.getUpdateVersion(type,getAjaxCallBack());
	}
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		VersionBean data = (VersionBean)GsonUtil.getObject(GsonUtil.getJson(result), VersionBean.class);
		handlerMessage(Common.SUCCESS, data);
	}

}
