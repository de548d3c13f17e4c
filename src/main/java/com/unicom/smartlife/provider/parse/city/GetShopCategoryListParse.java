/*
 * Requests the shop list through getShopList and maps the whole response to one ShoppingBean,
 * posted with Common.SUCCESS. No type token is needed because the payload is a single object
 * rather than a list.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ShoppingBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetShopCategoryListParse extends DataParse {

	public GetShopCategoryListParse(@NonNull Context context, int requestCode,
			@NonNull Handler handler) {
		super(context, requestCode, handler);
	}

	public void start() {
		AppApplication.dataProvider.getShopList(getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {
		// The payload is turned into text with toString before GsonUtil.getObject builds the bean
		// from it.
		ShoppingBean data = (ShoppingBean) GsonUtil.getObject(
				GsonUtil.getJson(t).toString(), ShoppingBean.class);
		handlerMessage(Common.SUCCESS, data);
	}

}
