/*
 * Fetches a banner list through the provider's getBanner call and posts it with SUCCESS as a list
 * of BannerBean, parsing it the same way as GetBannerParse.
 */
package com.unicom.smartlife.provider.parse.city;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.bean.BannerBean;
import com.unicom.smartlife.provider.parse.DataParse;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries the banner endpoint with a fixed area value. There is no "10005" override, so that code
 * arrives as an ERROR message.
 */
public class GetModuleParse extends DataParse {
    public GetModuleParse(@NonNull Context context, int requestCode, @NonNull Handler handler) {
        super(context, requestCode, handler);
    }

    public void start(String areaCode, String channelId) {
        AppApplication.dataProvider.getBanner("root-32-1", channelId, getAjaxCallBack());
    }

    /**
     * Keeps the list from the latest successful response.
     */
    ArrayList<BannerBean> data;

    /**
     * The TypeToken captures List<BannerBean> so Gson builds BannerBean elements; a
     * JsonParseException is caught by the base callback and posted as ERROR.
     */
    @Override
    protected void onResultSuccess(Object data) throws JsonParseException {
        Type dataType = new TypeToken<List<BannerBean>>() {
        }.getType();
        this.data = GsonUtil.getGson().fromJson(GsonUtil.getJson(data), dataType);
        handlerMessage(Common.SUCCESS, this.data);
    }
}
