/*
 * Asks the provider to unbind the entry identified by instanceId through unbindYL, and posts
 * SUCCESS with no payload when that succeeds.
 */
package com.unicom.smartlife.provider.parse.life.check.endowment;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class UnbindYLParse extends DataParse {

    public UnbindYLParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
        super(context, eventType, handler);
    }

    /**
     * instanceId is forwarded unchanged with the inherited callback, and nothing checks it for
     * null or empty.
     */
    public void start(String instanceId) {
        AppApplication.dataProvider.unbindYL(instanceId, getAjaxCallBack());
    }

    /**
     * Success posts SUCCESS with null.
     */
    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        handlerMessage(Common.SUCCESS, null);
    }

}
