/*
 * Fetches the detail record of one shop by id through dataProvider.getShopInfo and delivers it as
 * a ShopInfoBean. onResultSuccess passes the reply through GsonUtil.getJson, binds it with
 * GsonUtil.getObject and posts the bean with the success code.
 */
package com.unicom.smartlife.provider.parse.search;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ShopInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * 查询 商户信息详情
 */
public class SearchShopInfoParse extends DataParse {
    public SearchShopInfoParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String shopId) {
        AppApplication.dataProvider.getShopInfo(shopId, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The cast assumes getObject returns an instance of ShopInfoBean, the class it is handed.
        ShopInfoBean data = (ShopInfoBean) GsonUtil.getObject(GsonUtil.getJson(o), ShopInfoBean.class);
        handlerMessage(Common.SUCCESS, data);
    }
}
