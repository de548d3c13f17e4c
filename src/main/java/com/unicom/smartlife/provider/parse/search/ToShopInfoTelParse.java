/*
 * Fetches the telephone information of one shop by id through dataProvider.toShopInfoTel and
 * delivers it as a ToShopInfoTelBean. onResultSuccess passes the reply through GsonUtil.getJson,
 * binds it with GsonUtil.getObject and posts the bean with the success code.
 */
package com.unicom.smartlife.provider.parse.search;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ToShopInfoTelBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * 查询商户电话信息
 */
public class ToShopInfoTelParse extends DataParse {
    public ToShopInfoTelParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String shopId) {
        AppApplication.dataProvider.toShopInfoTel(shopId, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // A JsonParseException from binding propagates out, so no success is posted for that
        // reply.
        ToShopInfoTelBean data = (ToShopInfoTelBean) GsonUtil.getObject(GsonUtil.getJson(o), ToShopInfoTelBean.class);
        handlerMessage(Common.SUCCESS, data);
    }
}
