/*
 * Stores a member's news-notification setting via setNewsNotify and posts SUCCESS with no payload
 * when the call succeeds. Callers create the parser with their handler and event type, then call
 * start with the member id and the new value.
 */
package com.unicom.smartlife.provider.parse.common.setting;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class SetNewsNotifyParse extends DataParse {

    public SetNewsNotifyParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
        super(context, eventType, handler);
    }

    /**
     * Both arguments are forwarded unchanged, followed by the inherited callback.
     */
    public void start(String memberId, String val) {
        AppApplication.dataProvider.setNewsNotify(memberId, val, getAjaxCallBack());
    }

    /**
     * Posts SUCCESS with a null payload on success.
     */
    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        handlerMessage(Common.SUCCESS, null);
    }

}
