/*
 * Loads either the gas city list or the gas organisations of one city, depending on which start
 * overload is called. The reply is posted as a GasSearchListBean with Common.SUCCESS. Both
 * overloads share the same onResultSuccess, so both kinds of reply reach the handler as the same
 * bean type.
 */
package com.unicom.smartlife.provider.parse.life.check.gas;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.GasSearchListBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetGasCityOrOrgListParse extends DataParse {

    public GetGasCityOrOrgListParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    public void start() {
        AppApplication.dataProvider.getGasCityList(getAjaxCallBack());
    }

    public void start(String cityCode) {
        AppApplication.dataProvider.getGasOrgsByCity(cityCode, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        // The value from GsonUtil.getObject is cast to GasSearchListBean, so it must be of that
        // class or null. Any other object throws ClassCastException here, before a message is
        // posted.
        GasSearchListBean bean = (GasSearchListBean) GsonUtil.getObject(GsonUtil.getJson(result), GasSearchListBean.class);
        handlerMessage(Common.SUCCESS, bean);
    }
}
