/*
 * Fetches the parent shop types through dataProvider.getShopTypeFather, which takes no arguments,
 * and delivers them as a list of ShopTypeParentBean. onResultSuccess passes the reply through
 * GsonUtil.getJson and reads it with an ArrayList TypeToken before posting the list.
 */
package com.unicom.smartlife.provider.parse.search;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.ShopTypeParentBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 查询 商户父类型
 */
public class ShopTypeFatherParse extends DataParse {
    public ShopTypeFatherParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start() {
        AppApplication.dataProvider.getShopTypeFather(getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The token names ArrayList directly, matching the variable type the result is assigned
        // to.
        Type type = new TypeToken<ArrayList<ShopTypeParentBean>>() {
        }.getType();
        ArrayList<ShopTypeParentBean> arrayList = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), type);
        // Posts the list under the shared success code SUCCESS.
        handlerMessage(Common.SUCCESS, arrayList);
    }
}
