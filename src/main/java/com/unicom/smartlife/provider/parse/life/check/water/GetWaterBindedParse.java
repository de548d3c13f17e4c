/*
 * Fetches one page of a member's bound water accounts and delivers them as a list of
 * WaterBindedInfo. start sends the member id and the page number to
 * dataProvider.getWaterBindedInfo. onResultSuccess passes the reply through GsonUtil.getJson and
 * reads it as a JSON array with the Gson from GsonUtil.getGson.
 */
package com.unicom.smartlife.provider.parse.life.check.water;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.WaterBindedInfo;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的用水户
 */
public class GetWaterBindedParse extends DataParse {
    public GetWaterBindedParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String memId, int pageNo) {
        // The page number goes to the provider as a string, for example 2 becomes "2".
        AppApplication.dataProvider.getWaterBindedInfo(memId, pageNo + "", getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The anonymous TypeToken subclass keeps the element type past erasure, so Gson builds
        // WaterBindedInfo objects for the array items.
        Type type = new TypeToken<List<WaterBindedInfo>>() {
        }.getType();
        ArrayList<WaterBindedInfo> arrayList = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), type);
        handlerMessage(Common.SUCCESS, arrayList);
    }
}
