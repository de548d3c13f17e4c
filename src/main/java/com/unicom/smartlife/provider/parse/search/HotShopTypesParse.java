/*
 * Fetches the hot shop types for a city and delivers them as a list of TabMidGradeBottomBean.
 * start(cityCode) queries the given city, while start() reads the city code from
 * preferenceProvider at the moment it is called. Both go to dataProvider.getHotShopType.
 * onResultSuccess logs the raw reply, reads it as an array with a TypeToken and posts the list.
 */
package com.unicom.smartlife.provider.parse.search;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.TabMidGradeBottomBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 本地热点类型
 */
public class HotShopTypesParse extends DataParse {
    public HotShopTypesParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String cityCode) {
        AppApplication.dataProvider.getHotShopType(cityCode, getAjaxCallBack());
    }

    public void start() {
        // The city code is fetched anew on each call, so a change stored in preferences applies to
        // the next request.
        AppApplication.dataProvider.getHotShopType(AppApplication.preferenceProvider.getCityCode(), getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // o must be non-null here because toString is called on it before parsing.
        Logger.e("HotShopTypesParse", o.toString());
        Type type = new TypeToken<ArrayList<TabMidGradeBottomBean>>() {
        }.getType();
        ArrayList<TabMidGradeBottomBean> arrayList = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), type);
        handlerMessage(Common.SUCCESS, arrayList);
    }
}
