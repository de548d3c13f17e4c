/*
 * Requests the gas history records for a card at an organisation and posts them as a list of
 * GasInfoBean with Common.SUCCESS. start forwards the card id and org id to
 * AppApplication.dataProvider.getGasInfoHistory with the callback from getAjaxCallBack.
 * onResultSuccess converts the result with GsonUtil.getJson and parses it through a TypeToken, so
 * the element type survives.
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

public class GetGasHistoryParse extends DataParse {

    public GetGasHistoryParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    public void start(String cardid, String orgid) {
        AppApplication.dataProvider.getGasInfoHistory(cardid, orgid, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        Type dataType = new TypeToken<List<GasInfoBean>>() {
        }.getType();

        // Parsing is the same as in GetGasInfoParse and only the request differs, so the handler
        // gets the same list type from both.
        ArrayList<GasInfoBean> beans = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), dataType);
        handlerMessage(Common.SUCCESS, beans);
    }


}
