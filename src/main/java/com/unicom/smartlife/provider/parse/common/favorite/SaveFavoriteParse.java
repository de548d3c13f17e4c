/*
 * Adds a favourite for a member by sending member id, collect type and source id to the provider's
 * saveFavorite with the inherited callback.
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
 * 保存收藏
 */
public class SaveFavoriteParse extends DataParse {

    public SaveFavoriteParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    /**
     * The argument order differs from CheckFavoriteParse.start, which takes collect type before
     * member id. Since all three are Strings, swapping them still compiles.
     */
    public void start(String memberId, String collectType, String sourceId) {
        AppApplication.dataProvider.saveFavorite(memberId, collectType, sourceId,
                getAjaxCallBack());
    }

    //无返回数据
    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        handlerMessage(Common.SUCCESS, null);
    }
}
