/*
 * Declares a DataParse subclass whose constructor hands its context, data code and handler to the
 * base class.
 */
package com.unicom.smartlife.provider.parse.life.check.water;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.provider.parse.DataParse;

/**
 * 用户解除欠费提醒
 */
public class UnremindWaterParse extends DataParse {
    public UnremindWaterParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start() {
        throw new UnsupportedOperationException("未实现方法");
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        //暂不实现功能
    }
}
