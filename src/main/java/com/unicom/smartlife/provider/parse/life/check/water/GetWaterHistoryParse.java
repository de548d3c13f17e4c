/*
 * Fetches the history records of one water account, identified by water number and org id, as a
 * list of WaterInfoBean. start sends both values to dataProvider.getWaterInfoHistory.
 * onResultSuccess passes the reply through GsonUtil.getJson, reads it as an array with the Gson
 * from GsonUtil.getGson, then posts the list.
 */
package com.unicom.smartlife.provider.parse.life.check.water;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.WaterInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史水费信息
 */
public class GetWaterHistoryParse extends DataParse {
    public GetWaterHistoryParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String waterNum, String orgId) {
        AppApplication.dataProvider.getWaterInfoHistory(waterNum, orgId, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The TypeToken keeps the WaterInfoBean element type at runtime, so each array item
        // becomes a bean rather than a generic map.
        Type type = new TypeToken<List<WaterInfoBean>>() {
        }.getType();
        ArrayList<WaterInfoBean> arrayList = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), type);
        handlerMessage(Common.SUCCESS, arrayList);
    }
}
