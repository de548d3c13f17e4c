/*
 * Sends a device's channel id together with the member's notification flags and city setting in
 * one setChannelId call, then posts SUCCESS with no data. The nine start arguments map one to one,
 * in the same order, onto setChannelId, with the inherited callback appended last.
 */
package com.unicom.smartlife.provider.parse.common.setting;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class UpdateChannelIdParse extends DataParse {

    public UpdateChannelIdParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
        super(context, eventType, handler);
    }

    /**
     * Argument order matters here: all nine parameters are Strings, so swapping two flags still
     * compiles but sends the wrong values.
     */
    public void start(String memberId, String androidPhone, String channelId, String dviceType, String newsNotifyFlog, String activityNotifyFlog, String noticeNotifyFlog, String activeCityFlog, String cityFlogDateContent) {
        AppApplication.dataProvider.setChannelId(memberId, androidPhone, channelId, dviceType, newsNotifyFlog, activityNotifyFlog, noticeNotifyFlog, activeCityFlog, cityFlogDateContent, getAjaxCallBack());
    }

    /**
     * Success posts SUCCESS with null.
     */
    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        handlerMessage(Common.SUCCESS, null);
    }

}
