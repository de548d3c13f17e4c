/*
 * Fetches a member's total info via getTotalInfo and posts it as a TotalInfoBean. The reply object
 * is turned into JSON text with GsonUtil.getJson and then mapped onto the bean class by
 * GsonUtil.getObject.
 */
package com.unicom.smartlife.provider.parse.life.check;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.TotalInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetTotalInfoParse extends DataParse {

	public GetTotalInfoParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	/**
	 * memberId is forwarded as is, together with the inherited callback.
	 */
	public void start(String memberId) {
		AppApplication.dataProvider.getTotalInfo(memberId, getAjaxCallBack());
	}
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		TotalInfoBean data = (TotalInfoBean)GsonUtil.getObject(GsonUtil.getJson(result), TotalInfoBean.class);
		handlerMessage(Common.SUCCESS, data);
	}

}
