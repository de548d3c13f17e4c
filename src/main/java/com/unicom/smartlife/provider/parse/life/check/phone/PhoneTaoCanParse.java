/*
 * Sends a phone number to dataProvider.getPhoneMoreInfo and delivers the reply as a
 * PhoneQueryMoreInfoBean. The request goes out in start with the callback from getAjaxCallBack.
 * onResultSuccess takes the reply, passes it through GsonUtil.getJson and binds it to the bean
 * before posting it.
 */
package com.unicom.smartlife.provider.parse.life.check.phone;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.PhoneQueryMoreInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * more
 */
public class PhoneTaoCanParse extends DataParse {
    public PhoneTaoCanParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String phoneNum) {
        AppApplication.dataProvider.getPhoneMoreInfo(phoneNum, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The cast relies on getObject returning an instance of PhoneQueryMoreInfoBean, the class
        // it is given.
        PhoneQueryMoreInfoBean data = (PhoneQueryMoreInfoBean) GsonUtil.getObject(GsonUtil.getJson(o),
                PhoneQueryMoreInfoBean.class);
        // Posts the bean under the shared success code SUCCESS.
        handlerMessage(Common.SUCCESS, data);
    }
}
