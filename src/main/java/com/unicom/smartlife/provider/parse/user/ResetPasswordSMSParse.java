/*
 * Asks AppApplication.dataProvider.getForgetValidateCode to send a password-reset validation code
 * to one phone number. This is the reset counterpart of the registration code request. start uses
 * the DataParse callback from getAjaxCallBack, and success reaches the constructor's handler
 * through onResultSuccess.
 */
package com.unicom.smartlife.provider.parse.user;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class ResetPasswordSMSParse extends DataParse {

    public ResetPasswordSMSParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String mobilePhone){
        AppApplication.dataProvider.getForgetValidateCode(mobilePhone, getAjaxCallBack());
    }

    /**
     * Posts SUCCESS with null and ignores the response body.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        handlerMessage(Common.SUCCESS, null);
    }
}
