/*
 * Loads GJJ cities with start() or the GJJ organisations of an area code with start(String).
 * Either reply is posted with Common.SUCCESS as a GasSearchListBean, the same bean that the gas
 * city and organisation lists use.
 */
package com.unicom.smartlife.provider.parse.life.check.house;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.GasSearchListBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetGJJCityOrOrgParse extends DataParse {

    public GetGJJCityOrOrgParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    public void start() {
        AppApplication.dataProvider.getGJJCities(getAjaxCallBack());
    }

    public void start(String areaCode) {
        AppApplication.dataProvider.getGJJOrgs(areaCode, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        // GetGasCityOrOrgListParse goes through GsonUtil.getObject and a cast, but this line
        // parses straight into the class, so no cast is needed. A JSON null gives a null bean,
        // which is posted as SUCCESS.
        GasSearchListBean bean = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), GasSearchListBean.class);
        handlerMessage(Common.SUCCESS, bean);
    }
}
