/*
 * Sets a new password for a phone number through AppApplication.dataProvider.resetPassword, backed
 * by an SMS validation code. start passes the phone, the code and the new password, in that order,
 * along with the callback from DataParse's getAjaxCallBack. On success the handler given to the
 * constructor gets the result from onResultSuccess.
 */
package com.unicom.smartlife.provider.parse.user;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class ResetPasswordParse extends DataParse {

    public ResetPasswordParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String mobilePhone,String validateCode,String newPassWord){
        AppApplication.dataProvider.resetPassword(mobilePhone,validateCode,newPassWord, getAjaxCallBack());
    }

    /**
     * Success posts SUCCESS with a null object, so the server's reply is not passed on.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        handlerMessage(Common.SUCCESS,null);
    }
}
