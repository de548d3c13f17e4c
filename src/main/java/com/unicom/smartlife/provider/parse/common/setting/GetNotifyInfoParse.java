/*
 * Requests a member's notification settings and posts them as a NotifyInfoBean. start hands the
 * member id and the inherited callback to the data provider. onResultSuccess renders the reply to
 * JSON text with GsonUtil.getJson and parses it with the shared Gson instance.
 */
package com.unicom.smartlife.provider.parse.common.setting;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.NotifyInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;

public class GetNotifyInfoParse extends DataParse {

	public GetNotifyInfoParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	public void start(String memberId) {
		AppApplication.dataProvider.getNotifyInfo(memberId, getAjaxCallBack());
	}
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		// With no generic parameter, this TypeToken yields the same Type as NotifyInfoBean.class.
		Type type = new TypeToken<NotifyInfoBean>() {
		}.getType();
		NotifyInfoBean tempdata = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), type);
		handlerMessage(Common.SUCCESS, tempdata);
	}

}
