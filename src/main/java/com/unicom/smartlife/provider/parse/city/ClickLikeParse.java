/*
 * Sends a member id and news id to the provider's clickLike call, so the caller learns only
 * whether the server returned the success code, with the default SHOWPROGRESS and HIDEPROGRESS
 * messages around it.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.Logger;

/**
 * On success it sends SUCCESS with no payload. Errors go through the base class as ERROR.
 */
public class ClickLikeParse extends DataParse {
    public ClickLikeParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String memberId, String newsId) {
        AppApplication.dataProvider.clickLike(memberId, newsId, getAjaxCallBack());
    }

    /**
     * The response data is logged and otherwise unused.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        Logger.e("ClickLikeParse", data.toString());
        handlerMessage(Common.SUCCESS, null);
    }

}
