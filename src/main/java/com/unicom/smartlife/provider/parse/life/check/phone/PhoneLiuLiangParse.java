/*
 * Sends a phone number to dataProvider.getTrafficInfo and delivers the reply as a TrafficInfoBean.
 * start issues the request with the callback from getAjaxCallBack. onResultSuccess receives the
 * reply, passes it through GsonUtil.getJson, binds it to the bean and posts it with
 * handlerMessage.
 */
package com.unicom.smartlife.provider.parse.life.check.phone;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.TrafficInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * 查询流量
 */
public class PhoneLiuLiangParse extends DataParse {
    public PhoneLiuLiangParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String phoneNum) {
        AppApplication.dataProvider.getTrafficInfo(phoneNum, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // If binding throws JsonParseException, the method exits before handlerMessage runs, so no
        // success is posted.
        TrafficInfoBean data = (TrafficInfoBean) GsonUtil.getObject(GsonUtil.getJson(o), TrafficInfoBean.class);
        // Posts the bean under the shared success code SUCCESS.
        handlerMessage(Common.SUCCESS, data);
    }
}
