/*
 * Fetches one page of a member's favourites of a given collect type and forwards it as an
 * ArrayList of MyFavoriteBean. start passes page number, page size, member id and collect type
 * with the inherited callback. onResultSuccess parses the reply and sends the list with
 * Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.common.favorite;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.MyFavoriteBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取我的收藏列表
 */
public class GetFavoriteListParse extends DataParse {

    //收藏编码
    public static final String COLLECT_TYPE_SHOP = "0";
    public static final String COLLECT_TYPE_NEWS = "1";

    public GetFavoriteListParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    /**
     * Pass COLLECT_TYPE_SHOP or COLLECT_TYPE_NEWS as collectType; nothing here rejects other
     * strings.
     */
    public void start(int pageNumber, int pageSize, String memberId, String collectType) {
        AppApplication.dataProvider.getfavoritelist(pageNumber, pageSize, memberId, collectType,
                getAjaxCallBack());
    }

    //我的收藏列表
    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        Type dataType = new TypeToken<List<MyFavoriteBean>>() {
        }.getType();

        ArrayList<MyFavoriteBean> data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), dataType);

        handlerMessage(Common.SUCCESS, data);
    }
}
