/*
 * Registers a car for move-car notices through the data provider, then posts SUCCESS to the
 * handler when the request's callback succeeds.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class RegisterMoveCarInfoParse extends DataParse {

    public RegisterMoveCarInfoParse(@NonNull Context context, int failedCode, @NonNull Handler handler) {
        super(context, failedCode, handler);
    }


    /**
     * isNew is the only argument that is not a string; it is passed to registerMoveCar along with
     * the ten strings, in this order. Keep the order of the strings matched to that method, since
     * swapped strings still compile.
     */
    public void start(String id, String memberId, String carLicenseNo, String ownerPhone, String carType, String sex, String name,
                      String password, String memo, String creatTime, boolean isNew) {
        AppApplication.dataProvider.registerMoveCar(id, memberId, carLicenseNo, ownerPhone, carType,
                sex, name, password, memo, creatTime, isNew, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object target) throws JsonParseException {
        // The response is ignored, and success posts SUCCESS with no payload.
        handlerMessage(Common.SUCCESS, null);
    }
}
