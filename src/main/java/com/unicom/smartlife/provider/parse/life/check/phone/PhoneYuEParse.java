/*
 * Sends a phone number to dataProvider.getPhoneInfo and delivers the reply as a PhoneQueryBean.
 * start issues the request with the callback from getAjaxCallBack. onResultSuccess passes the
 * reply through GsonUtil.getJson, binds it to the bean and posts it.
 */
package com.unicom.smartlife.provider.parse.life.check.phone;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.PhoneQueryBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * 话费&余额
 */
public class PhoneYuEParse extends DataParse {
    public PhoneYuEParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String phoneNum) {
        AppApplication.dataProvider.getPhoneInfo(phoneNum, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // A JsonParseException here propagates out of the method, so nothing is posted for that
        // reply.
        PhoneQueryBean data = (PhoneQueryBean) GsonUtil.getObject(GsonUtil.getJson(o), PhoneQueryBean.class);
        // Posts the bean under the shared success code SUCCESS.
        handlerMessage(Common.SUCCESS, data);
    }
}
