/*
 * Fetches the CountryBean entries for a given areaNo. start(areaNo) passes the area code to the
 * provider's getAreaNoList with the inherited callback. onResultSuccess parses the reply into an
 * ArrayList, stores it in data and forwards the same list unsorted with Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.common;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.CountryBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetCountryParse extends DataParse {

    /**
     * Private, and replaced on each successful reply.
     */
    private ArrayList<CountryBean> data;

    public GetCountryParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String areaNo) {
        AppApplication.dataProvider.getAreaNoList(areaNo,
                getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        Type dataType = new TypeToken<ArrayList<CountryBean>>() {
        }.getType();

        data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), dataType);
        handlerMessage(Common.SUCCESS, data);
    }
}
