/*
 * Sends one mobile number to dataProvider.getJFInfo and delivers the reply as a RedeemQueryBean.
 * start issues the request with the callback from getAjaxCallBack. The reply that arrives in
 * onResultSuccess is passed through GsonUtil.getJson, bound to the bean and posted with
 * handlerMessage.
 */
package com.unicom.smartlife.provider.parse.life.check.phone;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.RedeemQueryBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * 查询积分
 */
public class PhoneJiFenParse extends DataParse {
    public PhoneJiFenParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String mobilePhone) {
        AppApplication.dataProvider.getJFInfo(mobilePhone, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        // The cast relies on getObject returning an instance of the class it is given. A
        // JsonParseException from binding leaves the method before anything is posted.
        RedeemQueryBean data = (RedeemQueryBean) GsonUtil.getObject(GsonUtil.getJson(result), RedeemQueryBean.class);
        // Posts the bean under SUCCESS, the success code every parser here shares.
        handlerMessage(Common.SUCCESS, data);
    }
}
