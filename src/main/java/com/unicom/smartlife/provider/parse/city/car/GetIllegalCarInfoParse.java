/*
 * Queries illegalCarInfo for one plate number and posts the decoded list of IllegalCarInfoBean to
 * the handler. start triggers the request, and onResultSuccess converts the reply.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.IllegalCarInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetIllegalCarInfoParse extends DataParse {

	public GetIllegalCarInfoParse(@NonNull Context context, int failedCode,
			@NonNull Handler handler) {
		super(context, failedCode, handler);
	}

	public void start(String Car_license_no) {
		AppApplication.dataProvider.illegalCarInfo(Car_license_no,
				getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object target) throws JsonParseException {
		Type type = new TypeToken<List<IllegalCarInfoBean>>() {
		}.getType();
		// target is serialised again with GsonUtil.getJson and then parsed, so whatever structure
		// the callback delivered becomes typed beans. A malformed reply throws JsonParseException
		// out of this method, as its signature declares.
		ArrayList<IllegalCarInfoBean> tempdata = (ArrayList<IllegalCarInfoBean>) GsonUtil
				.getGson().fromJson(GsonUtil.getJson(target), type);
		handlerMessage(Common.SUCCESS, tempdata);
	}
}
