/*
 * Removes one favourite by its collect id, which it passes with the inherited callback to the
 * provider's rmFavorite.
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
 * 撤销收藏
 */
public class RemoveFavoriteParse extends DataParse {

    public RemoveFavoriteParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String collectId) {
        AppApplication.dataProvider.rmFavorite(collectId, getAjaxCallBack());
    }

    //无数据
    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The reply body is ignored, so receivers get Common.SUCCESS with null data and success is
        // the only signal.
        handlerMessage(Common.SUCCESS, null);
    }
}
