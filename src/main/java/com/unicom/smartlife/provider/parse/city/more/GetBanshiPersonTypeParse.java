/*
 * Follows the same flow as the company type request but calls the provider's getBanshiPersonTypes.
 * start sends only the callback. onResultSuccess parses the reply into an ArrayList of
 * BanshiTypeBean and forwards it.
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

public class GetBanshiPersonTypeParse extends DataParse {


    public GetBanshiPersonTypeParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    /**
     * Takes no arguments, so callers cannot narrow or page this request from here.
     */
    public void start() {
        AppApplication.dataProvider.getBanshiPersonTypes(
                getAjaxCallBack());
    }

    @Override
    protected void onResultSuccess(Object o) throws JsonParseException {
        // The token's raw type is ArrayList rather than List, so Gson builds an ArrayList that
        // matches the declared variable type directly.
        Type dataType = new TypeToken<ArrayList<BanshiTypeBean>>() {
        }.getType();

        ArrayList<BanshiTypeBean> data = GsonUtil.getGson().fromJson(GsonUtil.getJson(o), dataType);

        // Every parser here posts with code SUCCESS, so receivers cannot tell results apart by that
        // code alone.
        handlerMessage(Common.SUCCESS, data);
    }
}
