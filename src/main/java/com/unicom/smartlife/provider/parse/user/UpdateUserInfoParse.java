/*
 * Submits edited profile fields and a token through AppApplication.dataProvider.updataUser. start
 * is the only entry point, and it uses the DataParse callback from getAjaxCallBack, so the
 * constructor's handler hears of success through onResultSuccess.
 */
package com.unicom.smartlife.provider.parse.user;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class UpdateUserInfoParse extends DataParse {

    public UpdateUserInfoParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String id, String memberName, String phone, String nickName, String sex, String icon,
                      String email, String qqNum, String signature, String token){
        // Every argument is a String. A swapped pair would still compile, so this order must match
        // updataUser exactly: profile fields first, then token, then callback.
        AppApplication.dataProvider.updataUser(id, memberName, phone, nickName, sex, icon,
                email, qqNum, signature, token, getAjaxCallBack());
    }

    /**
     * Posts SUCCESS without the server's reply.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        handlerMessage(Common.SUCCESS, null);
    }
}
