/*
 * Looks up pension results for the tel string via getPensionResult and posts them as an ArrayList
 * of PensionResultBean. The reply is serialized to JSON with GsonUtil.getJson and read back
 * through a generic TypeToken, which keeps the element type that a plain class literal would lose.
 */
package com.unicom.smartlife.provider.parse.life;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.PensionResultBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class EndowmentQueryParse extends DataParse {

    public EndowmentQueryParse(@NonNull Context context, int eventType, @NonNull Handler handler) {
        super(context, eventType, handler);
    }

    public void start(String tel) {
        AppApplication.dataProvider.getPensionResult(tel, getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object result) throws JsonParseException {
        // The anonymous subclass captures ArrayList<PensionResultBean>, so Gson builds bean
        // objects rather than maps for each element.
        Type type = new TypeToken<ArrayList<PensionResultBean>>() {
        }.getType();
        ArrayList<PensionResultBean> data = GsonUtil.getGson().fromJson(GsonUtil.getJson(result), type);
        handlerMessage(Common.SUCCESS, data);
    }

}
