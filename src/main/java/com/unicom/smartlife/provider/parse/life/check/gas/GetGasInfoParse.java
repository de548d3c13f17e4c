/*
 * Requests current gas information for a card at an organisation and posts it as a list of
 * GasInfoBean with Common.SUCCESS. start passes the card id and org id to
 * AppApplication.dataProvider.getGasInfo with the callback from getAjaxCallBack. onResultSuccess
 * parses the JSON from GsonUtil.getJson as a list.
 */
package com.unicom.smartlife.provider.parse.life.check.gas;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.GasInfoBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetGasInfoParse extends DataParse {

    public GetGasInfoParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    public void start(String cardid, String orgid) {
        AppApplication.dataProvider.getGasInfo(cardid, orgid, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        Type dataType = new TypeToken<List<GasInfoBean>>() {
        }.getType();

        // Each object in a JSON array becomes one GasInfoBean, in order, and an empty array gives
        // an empty list that is still posted as SUCCESS. Malformed JSON makes Gson throw
        // JsonSyntaxException, a JsonParseException, which leaves the method before any message is
        // posted.
        ArrayList<GasInfoBean> beans = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), dataType);
        handlerMessage(Common.SUCCESS, beans);
    }
}
