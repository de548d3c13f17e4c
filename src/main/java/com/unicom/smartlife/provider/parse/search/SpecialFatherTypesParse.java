/*
 * Fetches the special parent types through dataProvider.getSpecialFatherTypes with no arguments
 * and delivers them as a list of TabMidGradeTopBean. The reply passes through GsonUtil.getJson and
 * is read with an ArrayList TypeToken by the Gson from GsonUtil.getGson before posting.
 */
package com.unicom.smartlife.provider.parse.search;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.TabMidGradeTopBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 公共商户父类
 */
public class SpecialFatherTypesParse extends DataParse {
    public SpecialFatherTypesParse(@NonNull Context context, int dataCode, @NonNull Handler handler) {
        super(context, dataCode, handler);
    }

    public void start() {
        AppApplication.dataProvider.getSpecialFatherTypes(getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // Keeping TabMidGradeTopBean in the token lets Gson build a typed bean for each array
        // element.
        Type type = new TypeToken<ArrayList<TabMidGradeTopBean>>() {
        }.getType();
        ArrayList<TabMidGradeTopBean> arrayList = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), type);
        // Posts the list under the shared success code SUCCESS.
        handlerMessage(Common.SUCCESS, arrayList);
    }
}
