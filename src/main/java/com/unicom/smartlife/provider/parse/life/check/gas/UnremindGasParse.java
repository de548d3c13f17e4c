/*
 * Passes a context, a message code and a Handler to the DataParse constructor, in the same way as
 * the other gas parsers in this package.
 */
package com.unicom.smartlife.provider.parse.life.check.gas;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.provider.parse.DataParse;

public class UnremindGasParse extends DataParse {

    public UnremindGasParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    public void start() {
        throw new UnsupportedOperationException("未实现方法");
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
    }

}
