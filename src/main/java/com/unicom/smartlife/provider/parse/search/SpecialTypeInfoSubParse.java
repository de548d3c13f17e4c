/*
 * Fetches one page of child items under a parent id through dataProvider.getShizhengrexianSubList
 * and delivers them as a list of SearchShizhengResultBean, the same bean type the type-based list
 * query uses. onResultSuccess reads the reply as a JSON array with a TypeToken and posts the list.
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
 * 按上级id查询子信息列表
 */
public class SpecialTypeInfoSubParse extends DataParse {
    public SpecialTypeInfoSubParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String parentId, int pageNo, int pageSize) {
        // Unlike the type-based list query, pageNo and pageSize go to the provider as ints, not
        // strings.
        AppApplication.dataProvider.getShizhengrexianSubList(parentId, pageNo, pageSize, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        Type type = new TypeToken<List<SearchShizhengResultBean>>() {
        }.getType();
        ArrayList<SearchShizhengResultBean> arrayList = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), type);
        handlerMessage(Common.SUCCESS, arrayList);
    }
}
