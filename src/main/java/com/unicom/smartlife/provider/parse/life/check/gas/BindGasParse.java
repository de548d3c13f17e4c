/*
 * Sends a gas account binding request and reports success to a Handler. start passes the user id,
 * gas id and area code to AppApplication.dataProvider.bandGasAccount along with the callback from
 * getAjaxCallBack. The onResultSuccess override then posts Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.life.check.gas;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class BindGasParse extends DataParse {

    public BindGasParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    /**
     * All three strings are forwarded unchanged, and no check is made here.
     * AppApplication.dataProvider must already be set when start runs, or this line throws a
     * NullPointerException.
     */
    public void start(String uid, String gasid, String areaCode) {
        AppApplication.dataProvider.bandGasAccount(uid, gasid, areaCode, getAjaxCallBack());

    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        // Success posts SUCCESS with a null object, so receivers must not read the message object.
        handlerMessage(Common.SUCCESS, null);
    }
}
