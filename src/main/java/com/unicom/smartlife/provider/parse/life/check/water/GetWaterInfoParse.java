/*
 * Queries one water account by water number and org id through dataProvider.getWaterInfo and
 * delivers the reply as a list of WaterInfoBean. Parsing matches the history query: the reply
 * passes through GsonUtil.getJson, and Gson reads it with a List type token before the list is
 * posted.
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
 * 用水户查询
 */
public class GetWaterInfoParse extends DataParse {
    public GetWaterInfoParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start(String waterNum, String orgId) {
        AppApplication.dataProvider.getWaterInfo(waterNum, orgId, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The element type held by the TypeToken is what lets Gson produce WaterInfoBean items
        // instead of untyped maps.
        Type type = new TypeToken<List<WaterInfoBean>>() {
        }.getType();
        ArrayList<WaterInfoBean> arrayList = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), type);
        handlerMessage(Common.SUCCESS, arrayList);
    }
}
