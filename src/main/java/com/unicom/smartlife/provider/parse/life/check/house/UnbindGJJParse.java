/*
 * Sends a GJJ unbind request for one id through AppApplication.dataProvider.unBindGJJ with the
 * callback from getAjaxCallBack. In onResultSuccess it posts Common.SUCCESS to the handler without
 * reading the reply.
 */
package com.unicom.smartlife.provider.parse.life.check.house;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class UnbindGJJParse extends DataParse {

    public UnbindGJJParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    /**
     * The single id is forwarded unchanged, and a null id is passed through as null because no
     * check is made here.
     */
    public void start(String id) {
        AppApplication.dataProvider.unBindGJJ(id, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        // Success posts SUCCESS with a null object, so receivers must not read it.
        handlerMessage(Common.SUCCESS, null);
    }
}
