/*
 * Sends collect type, member id and source id to the provider's checkIsFavorite with the inherited
 * callback. onResultSuccess does no JSON parsing and forwards the reply's toString() value with
 * Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.common.favorite;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;

/**
 * 检查是否已收藏
 */
public class CheckFavoriteParse extends DataParse {

    public CheckFavoriteParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String collectType, String memberId, String sourceId) {
        AppApplication.dataProvider.checkIsFavorite(collectType, memberId, sourceId,
                getAjaxCallBack());
    }

    //收藏Id
    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // Forwarded as a plain String, the same type that RemoveFavoriteParse.start takes as its
        // collectId parameter.
        String collectId = o.toString();
        handlerMessage(Common.SUCCESS, collectId);
    }
}
