/*
 * Searches shops by type and name for a given page and posts the matches to the handler with
 * Common.SUCCESS as an ArrayList of ShopInfoBean. The list lives only in a local variable, so
 * nothing is kept on the parser between responses.
 */
package com.unicom.smartlife.provider.parse.city.addshop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetInfoByNameParse extends DataParse {

	public GetInfoByNameParse(Context context, int httpRequestID, Handler handler) {
		super(context, httpRequestID, handler);
	}

	public void start(int pageNo, String shopTypeId, String shopName) {
		AppApplication.dataProvider.getInfoByName(pageNo, shopTypeId, shopName, getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {
		// The generic ArrayList<ShopInfoBean> type is captured so Gson creates ShopInfoBean
		// elements that match the cast below.
		Type dataType = new TypeToken<ArrayList<ShopInfoBean>>() {
		}.getType();
		ArrayList<ShopInfoBean> tempdata = (ArrayList<ShopInfoBean>) GsonUtil.getGson().fromJson(GsonUtil.getJson(t),
				dataType);
		handlerMessage(Common.SUCCESS, tempdata);
	}

}
