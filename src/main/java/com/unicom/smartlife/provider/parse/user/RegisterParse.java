/*
 * Registers an account with a phone number, an SMS validation code and a password. start passes
 * the three values, in that order, to AppApplication.dataProvider.register together with the
 * callback from DataParse's getAjaxCallBack. onResultSuccess then reports to the handler that was
 * given to the constructor.
 */
package com.unicom.smartlife.provider.parse.user;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class RegisterParse extends DataParse {

    public RegisterParse(@NonNull Context context, @NonNull int requestCode, @NonNull Handler handler) {
        super(context,requestCode,handler);
    }


    public void start(String mobilePhone,String validateCode,String password){
        AppApplication.dataProvider.register(mobilePhone,validateCode,password, getAjaxCallBack());
    }




    /**
     * Success posts SUCCESS with a null object, so receivers get nothing from the response body.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {

        handlerMessage(Common.SUCCESS, null);
    }
}
