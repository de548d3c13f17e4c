/*
 * Requests a single OilBean from the data provider with no arguments. onResultSuccess forwards the
 * parsed object with Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.city.more;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.OilBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

public class GetOilInfoParse extends DataParse {


    public GetOilInfoParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start() {
        AppApplication.dataProvider.getOilInfo(
                getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // Parsed straight into OilBean through its Class, so no TypeToken is needed. If the text
        // does not fit, Gson throws JsonSyntaxException, a subclass of JsonParseException, which
        // matches the throws clause.
        OilBean data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), OilBean.class);

        handlerMessage(Common.SUCCESS, data);
    }
}
