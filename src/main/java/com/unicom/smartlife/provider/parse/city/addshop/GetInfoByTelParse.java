/*
 * Looks up a shop by type and telephone number and posts it with Common.SUCCESS as one
 * ShopInfoBean. The response is read as a single object, unlike the name search, which expects a
 * list.
 */
package com.unicom.smartlife.provider.parse.city.addshop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetInfoByTelParse extends DataParse {

	public GetInfoByTelParse(Context context, int httpRequestID,
			Handler handler) {
		super(context, httpRequestID, handler);

	}

	public void start(String shopTypeId, String telePhone) {
		AppApplication.dataProvider.getInfoByTel(shopTypeId, telePhone,
				getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {

		// A list-shaped response would not fit ShopInfoBean.class and would fail here.
		ShopInfoBean sib = GsonUtil.getGson().fromJson(GsonUtil.getJson(t),
				ShopInfoBean.class);
		handlerMessage(Common.SUCCESS, sib);
	}

}
