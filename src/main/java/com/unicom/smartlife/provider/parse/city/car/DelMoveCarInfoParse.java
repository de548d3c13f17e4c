/*
 * Removes a move-car registration through the data provider, sending a plate number together with
 * a password, and notifies the handler when the request succeeds.
 */
package com.unicom.smartlife.provider.parse.city.car;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

public class DelMoveCarInfoParse extends DataParse {

    public DelMoveCarInfoParse(@NonNull Context context, int failedCode, @NonNull Handler handler) {
        super(context, failedCode, handler);
    }


    /**
     * Both values are forwarded to delMoveCar unchanged, with no checks here, so a null or empty
     * password is sent exactly as given.
     */
    public void start(String carLicenseNo, String password) {
        AppApplication.dataProvider.delMoveCar(carLicenseNo, password, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object target) throws JsonParseException {
        // The response content is ignored, and success is signalled only by SUCCESS with null.
        handlerMessage(Common.SUCCESS, null);
    }
}
