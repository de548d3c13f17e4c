/*
 * Fetches the GJJ accounts bound to a user and posts them as a list of GJJBindedInfo with
 * Common.SUCCESS. start sends only the uid through AppApplication.dataProvider.getGJJBinded and
 * has no page argument, unlike GetGasBindedParse. onResultSuccess parses the JSON from
 * GsonUtil.getJson through a TypeToken.
 */
package com.unicom.smartlife.provider.parse.life.check.house;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.GJJBindedInfo;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetGJJBindedParse extends DataParse {

    public GetGJJBindedParse(@NonNull Context context, int what, @NonNull Handler handler) {
        super(context, what, handler);
    }

    public void start(String uid) {
        AppApplication.dataProvider.getGJJBinded(uid, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        Type dataType = new TypeToken<List<GJJBindedInfo>>() {
        }.getType();

        // Gson builds an ArrayList for the List type, so the assignment holds. A JSON literal null
        // gives a null list, which is posted as it is.
        ArrayList<GJJBindedInfo> beans = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), dataType);
        handlerMessage(Common.SUCCESS, beans);
    }
}
