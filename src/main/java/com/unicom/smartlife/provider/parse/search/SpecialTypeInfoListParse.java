/*
 * Fetches one page of information items of a given type through dataProvider.getShizhengrexianList
 * and delivers them as a list of SearchShizhengResultBean. start converts the page number and page
 * size to strings before the call. onResultSuccess reads the reply as a JSON array via a TypeToken
 * and posts the list.
 */
package com.unicom.smartlife.provider.parse.search;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.SearchShizhengResultBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 按类型查询信息列表
 */
public class SpecialTypeInfoListParse extends DataParse {
    public SpecialTypeInfoListParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String type, int pageNo, int pageSize) {
        // Both paging values become strings; for example, page 1 of size 20 becomes "1" and "20".
        AppApplication.dataProvider.getShizhengrexianList(type, pageNo + "", pageSize + "", getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        Type type = new TypeToken<List<SearchShizhengResultBean>>() {
        }.getType();
        ArrayList<SearchShizhengResultBean> arrayList = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), type);
        handlerMessage(Common.SUCCESS, arrayList);
    }
}
