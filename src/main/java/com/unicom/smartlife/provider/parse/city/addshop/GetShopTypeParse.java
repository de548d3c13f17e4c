/*
 * Loads all shop types with one parameterless request and posts them to the handler with
 * Common.SUCCESS as an ArrayList of ShopTypeParentBean. The result is held only locally and not
 * stored on the parser.
 */
package com.unicom.smartlife.provider.parse.city.addshop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ShopTypeParentBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetShopTypeParse extends DataParse {

	public GetShopTypeParse(Context context, int httpRequestID, Handler handler) {
		super(context, httpRequestID, handler);

	}

	public void start() {
		AppApplication.dataProvider.getShopTypeAll(getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {

		// The anonymous TypeToken subclass keeps the ShopTypeParentBean element type, which Gson
		// needs to build typed list entries.
		Type dataType = new TypeToken<ArrayList<ShopTypeParentBean>>() {
		}.getType();
		ArrayList<ShopTypeParentBean> shopTypeList = (ArrayList<ShopTypeParentBean>) GsonUtil.getGson().fromJson(
				GsonUtil.getJson(t), dataType);
		handlerMessage(Common.SUCCESS, shopTypeList);
	}

}
