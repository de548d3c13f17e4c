/*
 * Fetches the company type list as BanshiTypeBean items. start sends no arguments of its own, only
 * the inherited callback. onResultSuccess passes the reply through GsonUtil.getJson, parses it
 * into an ArrayList and forwards it with Common.SUCCESS.
 */
package com.unicom.smartlife.provider.parse.city.more;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.BanshiTypeBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetBanshiCompanyTypeParse extends DataParse {


    public GetBanshiCompanyTypeParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start() {
        AppApplication.dataProvider.getBanshiQiyeTypes(
                getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // BanshiTypeBean objects rather than plain maps.
        Type dataType = new TypeToken<ArrayList<BanshiTypeBean>>() {
        }.getType();

        ArrayList<BanshiTypeBean> data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), dataType);

        handlerMessage(Common.SUCCESS, data);
    }
}
