/*
 * Queries GJJ account information by area code, card and password and posts the parsed records as
 * a list of GJJBean with Common.SUCCESS. start forwards the three strings to
 * AppApplication.dataProvider.getGJJInfo with the callback from getAjaxCallBack.
 */
package com.unicom.smartlife.provider.parse.life.check.house;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.GJJBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class GetGJJInfoParse extends DataParse {

    public GetGJJInfoParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    public void start(String areaCode, String card, String password) {
        AppApplication.dataProvider.getGJJInfo(areaCode, card, password, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        Type dataType = new TypeToken<List<GJJBean>>() {
        }.getType();

        // The variable is typed List, while the other list parsers use ArrayList. The object Gson
        // builds is still an ArrayList, so receivers see the same runtime type.
        List<GJJBean> beans = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), dataType);

        handlerMessage(Common.SUCCESS, beans);
    }
}
