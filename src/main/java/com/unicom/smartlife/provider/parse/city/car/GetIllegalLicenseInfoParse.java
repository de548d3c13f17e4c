/*
 * Requests illegalCardInfo for one licence file number and passes the reply to the handler as a
 * list of IllegalCardInfoBean. The request starts in start, and the decoding happens in
 * onResultSuccess.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.IllegalCardInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetIllegalLicenseInfoParse extends DataParse {

	public GetIllegalLicenseInfoParse(@NonNull Context context,
			int failedCode, @NonNull Handler handler) {
		super(context, failedCode, handler);
	}

	/**
	 * The file number is forwarded unchanged; nothing here checks for null or empty values.
	 */
	public void start(String License_file_no) {
		AppApplication.dataProvider.illegalCardInfo(License_file_no,
				getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object target) throws JsonParseException {
		Type type = new TypeToken<List<IllegalCardInfoBean>>() {
		}.getType();
		// An empty JSON array gives an empty list, and SUCCESS is still posted. The handler must
		// therefore treat an empty list as a valid answer, not as a failure.
		ArrayList<IllegalCardInfoBean> tempdata = (ArrayList<IllegalCardInfoBean>) GsonUtil
				.getGson().fromJson(GsonUtil.getJson(target), type);
		handlerMessage(Common.SUCCESS, tempdata);
	}
}
