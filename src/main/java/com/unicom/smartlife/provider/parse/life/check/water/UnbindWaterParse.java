/*
 * Removes one water binding: start sends its id to dataProvider.unBindwater. A successful reply is
 * acknowledged with the success code and no payload, since the body is never read.
 */
package com.unicom.smartlife.provider.parse.life.check.water;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

/**
 * 用户解绑
 */
public class UnbindWaterParse extends DataParse {
    public UnbindWaterParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String id) {
        AppApplication.dataProvider.unBindwater(id, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // Receivers get null as the data object for this success.
        handlerMessage(Common.SUCCESS, null);
    }
}
