/*
 * Requests the shop tags for a city code through the provider and posts the parsed CustomTagBean
 * with SUCCESS, without storing the bean in a field.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.CustomTagBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * Parses a CustomTagBean for a city code. Code "10005" becomes SUCCESS with a null payload instead
 * of an error.
 */
public class GetIndexShopTagParse extends DataParse {

    public GetIndexShopTagParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String cityCode) {
        AppApplication.dataProvider.getIndexShopTag(cityCode,getAjaxCallBack());
    }

    /**
     * The data is serialized back to JSON before parsing; a JsonParseException here is caught in
     * the base callback and posted as ERROR.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        CustomTagBean customTagBean= GsonUtil.getObject(GsonUtil.getJson(data), CustomTagBean.class);
        handlerMessage(Common.SUCCESS, customTagBean);
    }

    /**
     * Any code other than "10005" reaches the base class, which resolves a message and posts
     * ERROR.
     */
    @Override
    protected void onResultError(String code, String errorMsg) {
        if ("10005".equals(code)) {
            handlerMessage(Common.SUCCESS, null);
        } else {
            super.onResultError(code, errorMsg);
        }
    }
}
