/*
 * Queries merchants through a single provider call, getShoppingInfo. Three start overloads fill
 * different argument slots and pass empty strings for the rest. The result maps to one
 * ShoppingBean posted with Common.SUCCESS. For error 00999 no message at all reaches the handler,
 * so the caller gets no callback for that request.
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

/**
 * 获取商家列表
 * 
 */
public class GetShoppingInfoParse extends DataParse {

	public GetShoppingInfoParse(@NonNull Context context, int requestCode,
			@NonNull Handler handler) {
		super(context, requestCode, handler);
	}

	/**
	 * The boolean order is sent as the text "true" or "false", and the last three slots are passed
	 * empty.
	 */
	public void start(int pageNo, int pageSize, String categoryTypeId,
			String shopTypeId, String countyId, String districtId, String title, String sort, boolean order) {
		AppApplication.dataProvider.getShoppingInfo(pageNo, pageSize,
				categoryTypeId, shopTypeId, countyId, districtId, title, sort, ""+order , "", "", "",
				getAjaxCallBack());
	}
	/**
	 * Always requests page 1 with category id "326". cityX and cityY fill the final two slots,
	 * which the full overload leaves empty.
	 */
	public void start(int pageSize, String cityX, String cityY,String countyId) {
		AppApplication.dataProvider.getShoppingInfo(1, pageSize, "326",
				"", countyId, "", "", "", "true", "", cityX, cityY, getAjaxCallBack());
	}
	/**
	 * Looks up one shop by passing shopId in the tenth slot, requesting page 1 with size 10 and no
	 * other filters.
	 */
	public void start(String shopId) {
		AppApplication.dataProvider.getShoppingInfo(1, 10, "",
				"", "", "", "", "", "true", shopId, "", "", getAjaxCallBack());
	}
	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {
		ShoppingBean data = GsonUtil.getGson().fromJson(GsonUtil.getJson(t),
				ShoppingBean.class);
		handlerMessage(Common.SUCCESS, data);
	}

	@Override
	protected void onResultError(String errorNo, String strMsg) {
		if (!"00999".equals(errorNo)) {// 00999 不作为错误处理
			super.onResultError(errorNo, strMsg);
		}
	}
}
