package com.unicom.smartlife.provider.parse.user;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class ChangePasswordParse extends DataParse {

    public ChangePasswordParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    /**
     * Asynchronous: nothing is returned here, and the outcome arrives through the callback passed
     * along.
     */
    public void start(String id, String oldPassword, String password){
        AppApplication.dataProvider.changePsw(id,oldPassword,password, getAjaxCallBack());
    }

    /**
     * Success carries no payload. The response body is ignored and only SUCCESS is posted, with a
     * null object.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        handlerMessage(Common.SUCCESS, null);
    }
}
