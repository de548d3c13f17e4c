/*
 * Requests the head event for an area code and parses the data into a single HeadEventBean posted
 * with SUCCESS, while error codes other than the one handled below go through the base class as
 * ERROR.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.HeadEventBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;

/**
 * Fetches a single HeadEventBean for an area. Code "10005" becomes SUCCESS with a null payload.
 */
public class GetHeadEventParse extends DataParse {
    public GetHeadEventParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String areaCode){
        AppApplication.dataProvider.getHeadEvent(areaCode,getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        // A TypeToken of a plain class gives the same result as passing HeadEventBean.class.
        Type dataType = new TypeToken<HeadEventBean>() {}.getType();
        this.data = GsonUtil.getGson().fromJson(GsonUtil.getJson(data), dataType);
        handlerMessage(Common.SUCCESS, this.data);
    }

    /**
     * Keeps the bean from the latest successful response.
     */
    private HeadEventBean data;

    /**
     * Only "10005" is intercepted; every other code, including an empty one, reaches the base
     * class.
     */
    @Override
    protected void onResultError(String code, String errorMsg) {
        if ("10005".equals(code)) {
            handlerMessage(Common.SUCCESS, null);
        } else {
            super.onResultError(code, errorMsg);
        }
    }
}
