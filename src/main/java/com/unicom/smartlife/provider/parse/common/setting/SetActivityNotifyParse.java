/*
 * Stores one member's activity-notification setting through setActivityNotify and reports success
 * as a bare SUCCESS message. It has the same shape as the news and notice setters and differs only
 * in the provider method it calls.
 */
package com.unicom.smartlife.provider.parse.common.setting;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class SetActivityNotifyParse extends DataParse {

    public SetActivityNotifyParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
        super(context, eventType, handler);
    }

    /**
     * memberId and val reach setActivityNotify unchanged, and nothing here validates them.
     */
    public void start(String memberId, String val) {
        AppApplication.dataProvider.setActivityNotify(memberId, val, getAjaxCallBack());
    }

    /**
     * Success posts SUCCESS with null, so receivers get only the event and no data.
     */
    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        handlerMessage(Common.SUCCESS, null);
    }

}
