/*
 * Sends an unbind request for one gas card through AppApplication.dataProvider.unBindGas with the
 * callback from getAjaxCallBack. In onResultSuccess it posts Common.SUCCESS to the handler without
 * reading the reply.
 */
package com.unicom.smartlife.provider.parse.life.check.gas;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class UnbindGasParse extends DataParse {

    public UnbindGasParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    /**
     * Only the card id is sent here, whereas the bind request in BindGasParse takes a uid, a gas
     * id and an area code.
     */
    public void start(String cardid) {
        AppApplication.dataProvider.unBindGas(cardid, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        // Success posts SUCCESS with a null object, like the bind call.
        handlerMessage(Common.SUCCESS, null);
    }
}
