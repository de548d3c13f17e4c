/*
 * Fetches the entries bound to a member via getYLbind and posts them as a list of YLBean. Parsing
 * goes through JSON text: GsonUtil.getJson renders the reply, and the shared Gson reads it back
 * with a List<YLBean> type token.
 */
package com.unicom.smartlife.provider.parse.life.check.endowment;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.YLBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetYLBindedParse extends DataParse {

	public GetYLBindedParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
		super(context, eventType, handler);
	}

	public void start(String memberId) {
		AppApplication.dataProvider.getYLbind(memberId, getAjaxCallBack());
	}
	@Override
	protected void onResultSuccess(Object result) throws JsonParseException {
		Type type = new TypeToken<List<YLBean>>() {
		}.getType();
		// If the JSON text is null or empty, Gson returns null, and that null is posted as the
		// data.
		ArrayList<YLBean> data = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), type);
		handlerMessage(Common.SUCCESS, data);
	}

}
