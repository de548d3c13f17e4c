/*
 * Sends a GJJ binding request with the user id, card, area code and password through
 * AppApplication.dataProvider.bindGJJ, using the callback from getAjaxCallBack. On success it
 * posts Common.SUCCESS to the handler.
 */
package com.unicom.smartlife.provider.parse.life.check.house;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class BindGJJParse extends DataParse {

    public BindGJJParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    /**
     * Argument order differs from GetGJJInfoParse, which starts with the area code. Here uid comes
     * first and password last, and swapping two of these strings would not be caught by the
     * compiler.
     */
    public void start(String uid, String vcard, String areaCode, String password) {
        AppApplication.dataProvider.bindGJJ(uid, vcard, areaCode, password, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        // Success posts SUCCESS with a null object; the reply body is not read.
        handlerMessage(Common.SUCCESS, null);
    }
}
