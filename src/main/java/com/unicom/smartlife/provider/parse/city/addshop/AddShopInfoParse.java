/*
 * Submits a new shop record of fourteen string fields to the data provider. On success it posts
 * Common.SUCCESS with a null payload, because the response body is never read. Failures fall to
 * the inherited DataParse error handling.
 */
package com.unicom.smartlife.provider.parse.city.addshop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class AddShopInfoParse extends DataParse {

	public AddShopInfoParse(Context context, int httpRequestID, Handler handler) {
		super(context, httpRequestID, handler);
	}

	public void start(String shopCateId, 
			String shopId, 
			String shopName, 
			String address, 
			String intro, 
			String telePhone, 
			String logoUrl, 
			String lon, 
			String lat, 
			String creator, 
			String contactName, 
			String contactTel,
			String cityId,
			String districtId) {
		// Arguments are forwarded in parameter order. Swapping two of these strings still compiles
		// but sends the wrong fields.
		AppApplication.dataProvider.addShopInfo(shopCateId,shopId, shopName, address, intro, telePhone, logoUrl, lon, lat, creator, contactName, contactTel,cityId,districtId,
				getAjaxCallBack());
	}

	@Override
	protected void onResultSuccess(Object t) throws JsonParseException {
		handlerMessage(Common.SUCCESS, null);
	}
}
