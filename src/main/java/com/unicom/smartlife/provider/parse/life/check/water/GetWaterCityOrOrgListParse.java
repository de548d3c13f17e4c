/*
 * Loads either the water city list or, for a chosen city, its list of water orgs, using one parser
 * for both. The no-argument start calls getWaterCityList, and start(cityCode) calls
 * getWaterOrgsByCity. onResultSuccess handles either reply the same way: it reads the reply as a
 * GasSearchListBean and posts it. The posted message therefore does not say which of the two
 * requests it answers.
 */
package com.unicom.smartlife.provider.parse.life.check.water;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.GasSearchListBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

/**
 * 依次获取城市列表或水厂列表
 */
public class GetWaterCityOrOrgListParse extends DataParse {
    public GetWaterCityOrOrgListParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    /**
     * 获取城市列表
     */
    public void start() {
        AppApplication.dataProvider.getWaterCityList(getAjaxCallBack());
    }

    /**
     * 通过城市获取水厂列表
     */
    public void start(String cityCode) {
        AppApplication.dataProvider.getWaterOrgsByCity(cityCode, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        GasSearchListBean gasSearchListBean = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), GasSearchListBean
                .class);
        handlerMessage(Common.SUCCESS, gasSearchListBean);
    }
}
