/*
 * Binds a water account to a member: start sends the member id, water number and org id to
 * dataProvider.bindWater. On success the reply body is not read, and only the success code is
 * posted.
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
 * 用户绑定
 */
public class BindWaterParse extends DataParse {
    public BindWaterParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The payload is null, so receivers get no data with this success.
        handlerMessage(Common.SUCCESS, null);
    }

    public void start(String memId, String waterNum, String orgId) {
        AppApplication.dataProvider.bindWater(memId, waterNum, orgId, getAjaxCallBack());
    }
}
